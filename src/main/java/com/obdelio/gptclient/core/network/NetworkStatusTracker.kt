/*
 * Exposes device connectivity as a Flow of NetworkStatus. Each collector first gets the current
 * state from activeNetworkInfo, then Available or Unavailable as the default network callback
 * reports changes. The callback is unregistered when collection stops. distinctUntilChanged drops
 * repeats, so an initial Available followed by onAvailable reaches the collector once.
 */
package com.obdelio.gptclient.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Состояние подключения устройства к сети. */
class NetworkStatusTracker(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkStatus: Flow<NetworkStatus> = callbackFlow {
        val networkStatusCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(NetworkStatus.Available)
            }

            override fun onLost(network: Network) {
                trySend(NetworkStatus.Unavailable)
            }
        }

        trySend(
            if (connectivityManager.activeNetworkInfo?.isConnected == true) NetworkStatus.Available
            else NetworkStatus.Unavailable
        )
        connectivityManager.registerDefaultNetworkCallback(networkStatusCallback)
        // callbackFlow needs the block to suspend here until the collector cancels; cancellation
        // then removes the registered callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(networkStatusCallback) }
    }.distinctUntilChanged()
}
