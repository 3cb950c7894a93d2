package com.obdelio.gptclient.ui.destinations.gptClient.deleteChatsAlertDialog

import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.CoroutineScope

// Navigates back, passing whether all chats should be deleted as the result.
internal class DeleteChatsAlertDialogDeleteChatsAlertDialogClosure1x1(
	private val resultNavigator: ResultBackNavigator<Boolean>,
	private val isDeleteAll: Boolean,
) : suspend (CoroutineScope) -> Unit {
	/**
	 * isDeleteAll is fixed at construction, so later changes to the caller's value do not affect
	 * the result sent back.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		resultNavigator.navigateBack(
			result = isDeleteAll,
		)
	}
}
