/*
 * Navigation destination for the chat deletion dialog, carrying one Boolean, isDeleteAll, in the
 * route path. Callers build a Direction with invoke, which appends the serialized flag to
 * baseRoute. The library matches that path against route, and argsFrom reads the flag back from a
 * Bundle or a SavedStateHandle. Content shows DeleteChatsAlertDialog in DialogStyle with a Boolean
 * result navigator, whose result GptClientScreen receives through its ResultRecipient.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.gptclient.ui.destinations.gptClient.deleteChatsAlertDialog.DeleteChatsAlertDialog
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.obdelio.gptclient.ui.utils.DialogStyle
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object DeleteChatsAlertDialogDestination : TypedDestination<DeleteChatsAlertDialogDestination.NavArgs> {

    /**
     * The typed overload just unpacks NavArgs, so both entry points produce the same path.
     */
    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.isDeleteAll)

    operator fun invoke(
        isDeleteAll: Boolean,
    ): Direction {
        // For example, isDeleteAll = true gives baseRoute, a slash and the serialized value, which
        // fills the {isDeleteAll} placeholder in route.
        return Direction(
            baseRoute + "/" + DestinationsBooleanNavType.serializeValue(isDeleteAll)
        )
    }

    override val baseRoute = "delete_chats_alert_dialog"

    override val route = "$baseRoute/{isDeleteAll}"

    /**
     * This is a getter, so a new list is built on each read. The name must match both the
     * placeholder in route and the key in argsFrom.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isDeleteAll") {
                type = DestinationsBooleanNavType
            }
        )

    override val style: DestinationStyle = DialogStyle

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // buildDependencies supplies the container from which require takes the RootNavigator.
        val dependencyContainer = buildDependencies()

        DeleteChatsAlertDialog(
            rootNavigator = dependencyContainer.require<RootNavigator>(),
            resultNavigator = resultBackNavigator<Boolean>(),
            isDeleteAll = navArgs.isDeleteAll,
        )
    }

    /**
     * Both argsFrom overloads throw when the flag is absent, so a route without it fails here
     * instead of defaulting to false.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            isDeleteAll = DestinationsBooleanNavType.safeGet(bundle, "isDeleteAll")
                ?: throw RuntimeException("'isDeleteAll' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            isDeleteAll = DestinationsBooleanNavType.get(savedStateHandle, "isDeleteAll")
                ?: throw RuntimeException("'isDeleteAll' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val isDeleteAll: Boolean,
    )
}
