/*
 * Argument-free destination for the main chat screen. Its Content builds the dependency container
 * for the RootNavigator and creates one result recipient for each destination whose answer the
 * screen handles. The deletion and error dialogs and the API key and chat edit sheets return
 * Boolean, and the model sheet returns a String.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.gptclient.ui.destinations.gptClient.GptClientScreen
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object GptClientScreenDestination : DirectionDestination {

    /**
     * The object is itself a Direction, so invoke returns it unchanged and the route has no
     * arguments.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "gpt_client_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()

        GptClientScreen(
            rootNavigator = dependencyContainer.require<RootNavigator>(),
            resultRecipient = resultRecipient<DeleteChatsAlertDialogDestination, Boolean>(),
            gptModelResultRecipient = resultRecipient<ChangeGPTModelBottomSheetDestination, String>(),
            errorResultRecipient = resultRecipient<ErrorAlertDialogDestination, Boolean>(),
            addApiKeyResultRecipient = resultRecipient<AddApiKeyBottomSheetDestination, Boolean>(),
            editChatResultRecipient = resultRecipient<EditChatBottomSheetDestination, Boolean>(),
        )
    }
}
