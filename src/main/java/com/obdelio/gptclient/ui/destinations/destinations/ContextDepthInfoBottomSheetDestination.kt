/*
 * Declares an argument-free navigation destination, shown as a bottom sheet, whose content is the
 * context depth info bottom sheet.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.gptclient.ui.destinations.settings.contextDepth.ContextDepthInfoBottomSheet
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object ContextDepthInfoBottomSheetDestination : DirectionDestination {
    override val baseRoute: String =
        "context_depth_info_bottom_sheet"
    /**
     * With no arguments to add, the route and base route are the same string.
     */
    override val route: String = baseRoute
    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * Invoking the object yields itself as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ContextDepthInfoBottomSheet()
    }
}
