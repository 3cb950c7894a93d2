/*
 * Defines the contacts screen as a bottom-sheet destination with a fixed route and no arguments,
 * dependencies or results, so showing it just renders ContactsBottomSheet.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.gptclient.ui.destinations.settings.contacts.ContactsBottomSheet
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object ContactsBottomSheetDestination : DirectionDestination {

    /**
     * Returns the object itself, because a route with no arguments needs no separate Direction for
     * each call.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "contacts_bottom_sheet"

    override val route = baseRoute

    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ContactsBottomSheet()
    }
}
