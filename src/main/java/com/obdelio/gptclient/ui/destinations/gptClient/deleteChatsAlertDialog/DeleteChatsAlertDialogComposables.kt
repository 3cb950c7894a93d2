/*
 * Gives the dialog's two labels fixed names: lambda1 holds the cancel label and lambda2 holds the
 * delete label.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.deleteChatsAlertDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object DeleteChatsAlertDialogComposables {
	val lambda1: @Composable RowScope.() -> Unit = CancelTextLambda

	val lambda2: @Composable RowScope.() -> Unit = DeleteTextLambda
}
