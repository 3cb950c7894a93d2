/*
 * Defines the add-API-key screen as a bottom-sheet navigation destination with a fixed route that
 * takes no arguments. When shown, it builds a dependency container, takes the RootNavigator from
 * it and passes two Boolean result channels into AddApiKeyBottomSheet.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.obdelio.gptclient.ui.destinations.apiKey.addApiKey.AddApiKeyBottomSheet
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object AddApiKeyBottomSheetDestination : DirectionDestination {

    /**
     * The object is itself the Direction because the route has no arguments, so calling
     * AddApiKeyBottomSheetDestination() returns this same instance every time.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "add_api_key_bottom_sheet"

    override val route = baseRoute

    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // A RootNavigator must be in this container, or the require call below cannot resolve it.
        val dependencyContainer = buildDependencies()

        // backResult sends a Boolean back to the screen that opened this sheet. deleteResult
        // receives the Boolean that DeleteApiKeyAlertDialogDestination returns. Both types must
        // match what those screens send and expect.
        AddApiKeyBottomSheet(
            navigator = dependencyContainer.require<RootNavigator>(),
            backResult = resultBackNavigator<Boolean>(),
            deleteResult = resultRecipient<DeleteApiKeyAlertDialogDestination, Boolean>(),
        )
    }
}
