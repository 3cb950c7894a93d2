/*
 * Defines an argument-free dialog destination for deleting the API key. Its content takes a
 * RootNavigator from this destination's dependencies and a Boolean result navigator, then passes
 * both to the delete dialog.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.obdelio.gptclient.ui.destinations.apiKey.deleteApiKey.DeleteApiKeyAlertDialog
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.obdelio.gptclient.ui.utils.DialogStyle
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object DeleteApiKeyAlertDialogDestination : DirectionDestination {
    override val baseRoute: String =
        "delete_api_key_alert_dialog"
    override val route: String = baseRoute
    /**
     * DialogStyle makes this destination appear as a dialog instead of a full screen.
     */
    override val style: DestinationStyle = DialogStyle

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val deps = buildDependencies()
        // require expects a RootNavigator to be present among the dependencies built for this
        // destination.
        val navigator = deps.require<RootNavigator>()
        // The dialog uses this to send a Boolean back to the destination that opened it.
        val resultNavigator = resultBackNavigator<Boolean>()
        DeleteApiKeyAlertDialog(navigator, resultNavigator)
    }
}
