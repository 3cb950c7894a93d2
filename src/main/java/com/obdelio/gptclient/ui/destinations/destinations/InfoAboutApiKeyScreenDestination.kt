/*
 * Argument-free destination that shows InfoAboutApiKeyScreen with the RootNavigator taken from the
 * dependency container. Its route equals baseRoute, and invoke returns the object itself as the
 * Direction.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.gptclient.ui.destinations.apiKey.infoAboutApiKey.InfoAboutApiKeyScreen
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object InfoAboutApiKeyScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "info_about_api_key_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()

        InfoAboutApiKeyScreen(
            rootNavigator = dependencyContainer.require<RootNavigator>(),
        )
    }
}
