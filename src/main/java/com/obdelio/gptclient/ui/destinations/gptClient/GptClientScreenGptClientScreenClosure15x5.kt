/*
 * Closes the scaffold's drawer from a no-argument callback by launching a coroutine in the given
 * scope.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import androidx.compose.material.ScaffoldState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GptClientScreenGptClientScreenClosure15x5(
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) : () -> Unit {
    override operator fun invoke() {
        // close() suspends, so it runs inside launch and invoke returns at once.
        coroutineScope.launch {
            scaffoldState.drawerState.close()
        }
    }
}
