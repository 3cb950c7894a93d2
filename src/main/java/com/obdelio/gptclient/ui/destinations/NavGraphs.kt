/*
 * Holds the app's single navigation graph, which lists every screen, bottom sheet and dialog that
 * can be opened from the navigation host. Routes are looked up through the NavGraph's route map,
 * so a destination left off this list can't be resolved. The deprecated destination lookups in
 * SingleModuleExtensions use this graph as their default.
 */
package com.obdelio.gptclient.ui.destinations

import com.obdelio.gptclient.ui.destinations.destinations.AddApiKeyBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ChangeGPTModelBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ContactsBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ContextDepthBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ContextDepthInfoBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.DeleteApiKeyAlertDialogDestination
import com.obdelio.gptclient.ui.destinations.destinations.DeleteChatsAlertDialogDestination
import com.obdelio.gptclient.ui.destinations.destinations.EditChatBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ErrorAlertDialogDestination
import com.obdelio.gptclient.ui.destinations.destinations.GptClientScreenDestination
import com.obdelio.gptclient.ui.destinations.destinations.InfoAboutApiKeyScreenDestination
import com.obdelio.gptclient.ui.destinations.destinations.SettingsScreenDestination
import com.obdelio.gptclient.ui.destinations.destinations.TemperatureBottomSheetDestination

/**
 * Internal, so code outside this module can't reach the graph directly.
 */
internal object NavGraphs {

    /**
     * The graph has no nested graphs, so all 13 destinations sit at one level. The start route
     * also has to be in the list so that its route can be resolved when the app opens.
     */
    val root = NavGraph(
        route = "root",
        startRoute = GptClientScreenDestination,
        destinations = listOf(
            AddApiKeyBottomSheetDestination,
            DeleteApiKeyAlertDialogDestination,
            InfoAboutApiKeyScreenDestination,
            GptClientScreenDestination,
            DeleteChatsAlertDialogDestination,
            EditChatBottomSheetDestination,
            ErrorAlertDialogDestination,
            SettingsScreenDestination,
            ContactsBottomSheetDestination,
            ContextDepthBottomSheetDestination,
            ContextDepthInfoBottomSheetDestination,
            ChangeGPTModelBottomSheetDestination,
            TemperatureBottomSheetDestination
        )
    )
}
