/*
 * Dialog destination style that is dismissed by a back press or a tap outside. Platform default
 * width is turned off, so the dialog's content sets its own width.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.error

import androidx.compose.ui.window.DialogProperties
import com.ramcosta.composedestinations.spec.DestinationStyle

object ErrorDialogStyle : DestinationStyle.Dialog {

    override val properties: DialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = false
    )
}
