/*
 * Registers a bottom-sheet navigation destination that takes no arguments and shows the context
 * depth bottom sheet as its content.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.gptclient.ui.destinations.settings.contextDepth.ContextDepthBottomSheet
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object ContextDepthBottomSheetDestination : DirectionDestination {
    override val baseRoute: String =
        "context_depth_bottom_sheet"
    /**
     * The route is the base route unchanged because the destination has no arguments to append.
     */
    override val route: String = baseRoute
    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * Calling the object returns itself as a Direction, so navigating here needs no argument
     * building.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ContextDepthBottomSheet()
    }
}
