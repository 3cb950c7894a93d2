/*
 * Clears focus from the modified element when the keyboard is hidden after it has been shown
 * during the current focus. Focus changes are tracked through onFocusEvent, and keyboard
 * visibility is read only while the element is focused. The flag keeps focus when the keyboard has
 * not yet appeared, for example right after focus is gained.
 */
package com.obdelio.gptclient.ui.utils

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager

/** Снимает фокус с поля, когда клавиатуру скрыли. */
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }
    // Keyboard visibility is read only while focused, so an element without focus does not
    // subscribe to keyboard changes.
    if (isFocused) {
        val imeIsVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current
        // The effect reruns on each visibility change; its first run after focus usually sees the
        // keyboard hidden with the flag false, so focus is kept.
        LaunchedEffect(imeIsVisible) {
            if (imeIsVisible) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }
    onFocusEvent {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            // The flag is reset on every new focus so that a keyboard shown during an earlier
            // focus does not count.
            if (isFocused) keyboardAppearedSinceLastFocused = false
        }
    }
}
