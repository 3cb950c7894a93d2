/*
 * Argument-free destination for the settings screen. Content passes the RootNavigator from the
 * dependency container and a Boolean result recipient for AddApiKeyBottomSheetDestination, so the
 * settings screen can react when the API key sheet returns a result.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.gptclient.ui.destinations.settings.SettingsScreen
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object SettingsScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "settings_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()

        SettingsScreen(
            rootNavigator = dependencyContainer.require<RootNavigator>(),
            addApiKeyResultRecipient = resultRecipient<AddApiKeyBottomSheetDestination, Boolean>(),
        )
    }
}
