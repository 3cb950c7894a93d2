/*
 * Two singleton connectivity states carrying no data: Unavailable or Available.
 */
package com.obdelio.gptclient.core.network

sealed class NetworkStatus {
    object Unavailable : NetworkStatus()

    object Available : NetworkStatus()
}
