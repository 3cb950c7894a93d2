/*
 * Gives DestinationSpec a local name for destinations whose arguments have type T, adding no
 * members.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T> : DestinationSpec<T>
