/*
 * Destination for the error dialog, carrying one ErrorType in the route through
 * errorTypeEnumNavType. invoke serializes the enum into the path after baseRoute, and argsFrom
 * restores it from a Bundle or a SavedStateHandle, throwing if it is missing. Content shows
 * ErrorAlertDialog in ErrorDialogStyle with the RootNavigator from the dependency container and a
 * Boolean result navigator, which GptClientScreen reads through errorResultRecipient.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.ui.destinations.gptClient.error.ErrorAlertDialog
import com.obdelio.gptclient.ui.destinations.gptClient.error.ErrorDialogStyle
import com.obdelio.gptclient.ui.destinations.navtype.errorTypeEnumNavType
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object ErrorAlertDialogDestination : TypedDestination<ErrorAlertDialogDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.errorType)

    operator fun invoke(
        errorType: ErrorType,
    ): Direction {
        // For example, ErrorType.Network is turned into a path segment by errorTypeEnumNavType and
        // appended after baseRoute and a slash, matching {errorType} in route.
        return Direction(
            baseRoute + "/" + errorTypeEnumNavType.serializeValue(errorType)
        )
    }

    override val baseRoute = "error_alert_dialog"

    override val route = "$baseRoute/{errorType}"

    /**
     * "errorType" must be the same here, in route and in both argsFrom lookups; with a mismatch
     * the argument is not found and argsFrom throws.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("errorType") {
                type = errorTypeEnumNavType
            }
        )

    override val style: DestinationStyle = ErrorDialogStyle

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencyContainer = buildDependencies()

        ErrorAlertDialog(
            rootNavigator = dependencyContainer.require<RootNavigator>(),
            resultNavigator = resultBackNavigator<Boolean>(),
            errorType = navArgs.errorType,
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            errorType = errorTypeEnumNavType.safeGet(bundle, "errorType")
                ?: throw RuntimeException("'errorType' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            errorType = errorTypeEnumNavType.get(savedStateHandle, "errorType")
                ?: throw RuntimeException("'errorType' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val errorType: ErrorType,
    )
}
