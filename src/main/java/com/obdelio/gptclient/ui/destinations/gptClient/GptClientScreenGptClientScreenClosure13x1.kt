/*
 * Opens the scaffold's drawer from a no-argument callback, first hiding the software keyboard,
 * both inside a coroutine launched on the given scope.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import androidx.compose.material.ScaffoldState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
class GptClientScreenGptClientScreenClosure13x1(
    private val coroutineScope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val scaffoldState: ScaffoldState
) : () -> Unit {
    override fun invoke() {
        // The drawer opens only after hide() runs; a null keyboard controller just skips the
        // hiding.
        coroutineScope.launch {
            keyboardController?.hide()
            scaffoldState.drawerState.open()
        }
    }
}
