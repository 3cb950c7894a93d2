/*
 * Keeps the close-icon composable under a fixed name, lambda1.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.editChatName

import androidx.compose.runtime.Composable

internal object EditChatNameBottomSheetComposables {
	val lambda1: @Composable () -> Unit = EditChatIconLambda
}
