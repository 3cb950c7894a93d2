/*
 * Dialog destination style whose dialogs close on a back press or a tap outside them.
 */
package com.obdelio.gptclient.ui.utils

import androidx.compose.ui.window.DialogProperties

import com.ramcosta.composedestinations.spec.DestinationStyle

object DialogStyle : DestinationStyle.Dialog {
    override val properties: DialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true
    )
}
