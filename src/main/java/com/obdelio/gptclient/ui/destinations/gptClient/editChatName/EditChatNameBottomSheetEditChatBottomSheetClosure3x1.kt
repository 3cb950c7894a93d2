/*
 * Sets the result and closes the edit-chat-name sheet from one coroutine body.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.editChatName

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.CoroutineScope

// Reports a positive result, then hides the sheet.
@OptIn(ExperimentalMaterialApi::class)
internal class EditChatNameBottomSheetEditChatBottomSheetClosure3x1(
	private val resultBackNavigator: ResultBackNavigator<Boolean>,
	private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// setResult stores the value for the previous destination without popping the back stack,
		// so closing is left to hide below.
		resultBackNavigator.setResult(
			result = true,
		)
		// This runs after setResult, so the result is already stored when the sheet starts to
		// hide.
		sheetState.hide()
	}
}
