/*
 * Destination for the chat name editor bottom sheet, keyed by a Long chat id in the route. invoke
 * turns an id into a Direction, and argsFrom rebuilds EditChatNameNavArgs from a Bundle or a
 * SavedStateHandle. Content shows EditChatBottomSheet with a Boolean result navigator, whose
 * result GptClientScreen receives through editChatResultRecipient.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.gptclient.ui.destinations.gptClient.editChatName.EditChatBottomSheet
import com.obdelio.gptclient.ui.destinations.gptClient.editChatName.EditChatNameNavArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object EditChatBottomSheetDestination : TypedDestination<EditChatNameNavArgs> {

    override fun invoke(navArgs: EditChatNameNavArgs): Direction = invoke(navArgs.id)

    operator fun invoke(
        id: Long,
    ): Direction {
        // For example, id 42 gives baseRoute, a slash and the serialized 42, which fills the {id}
        // placeholder of route.
        return Direction(
            baseRoute + "/" + DestinationsLongNavType.serializeValue(id)
        )
    }

    override val baseRoute = "edit_chat_bottom_sheet"

    override val route = "$baseRoute/{id}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("id") {
                type = DestinationsLongNavType
            }
        )

    /**
     * The bottom sheet style makes the navigation library host this content as a bottom sheet
     * rather than a full screen.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<EditChatNameNavArgs>.Content() {
        // The id is not passed as a parameter here; EditChatBottomSheet takes only backResult and
        // its default view model.
        EditChatBottomSheet(
            backResult = resultBackNavigator<Boolean>(),
        )
    }

    /**
     * A missing id throws rather than falling back to a default such as 0.
     */
    override fun argsFrom(bundle: Bundle?): EditChatNameNavArgs {
        return EditChatNameNavArgs(
            id = DestinationsLongNavType.safeGet(bundle, "id")
                ?: throw RuntimeException("'id' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): EditChatNameNavArgs {
        return EditChatNameNavArgs(
            id = DestinationsLongNavType.get(savedStateHandle, "id")
                ?: throw RuntimeException("'id' argument is mandatory, but was not present!"),
        )
    }
}
