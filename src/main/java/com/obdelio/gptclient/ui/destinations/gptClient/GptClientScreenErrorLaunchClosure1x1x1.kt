package com.obdelio.gptclient.ui.destinations.gptClient

import com.obdelio.gptclient.core.chat.ErrorType

import kotlinx.coroutines.CoroutineScope

class GptClientScreenErrorLaunchClosure1x1x1(
    private val error: ErrorType?,
    private val navigateToErrorAlertDialog: (ErrorType) -> Unit,
    private val onErrorChange: (ErrorType?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    // Shows the alert for the known error kinds and then clears the pending error.
    override suspend fun invoke(scope: CoroutineScope) {
        when (error) {
            // Any other value, including null, is ignored and left in place, so only these three
            // kinds are ever cleared here.
            ErrorType.ApiKey, ErrorType.Limit, ErrorType.NoTokens -> {
                navigateToErrorAlertDialog(error)
                onErrorChange(null)
            }
            else -> {}
        }
    }
}
