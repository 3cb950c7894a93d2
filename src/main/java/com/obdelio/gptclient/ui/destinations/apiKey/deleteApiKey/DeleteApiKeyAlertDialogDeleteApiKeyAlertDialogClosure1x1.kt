/*
 * Wraps a ResultBackNavigator as a suspend function that takes a CoroutineScope. Invoking it
 * navigates back and hands the previous destination true as the result.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.deleteApiKey

import com.ramcosta.composedestinations.result.ResultBackNavigator

import kotlinx.coroutines.CoroutineScope

// Navigates back reporting that the key was deleted
internal class DeleteApiKeyAlertDialogDeleteApiKeyAlertDialogClosure1x1(
    private val resultNavigator: ResultBackNavigator<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        resultNavigator.navigateBack(result = true)
    }
}
