/*
 * Adds shortcuts that turn navigation library lookups into the app's TypedDestination type. The
 * current-destination flow maps each back stack change through appDestination(). The composable
 * state helper collects that flow for the UI. The deprecated members keep older call sites
 * compiling and take graph-based lookups defaulting to NavGraphs.root.
 */
package com.obdelio.gptclient.ui.destinations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.obdelio.gptclient.ui.destinations.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The cast throws ClassCastException if the start destination is not a TypedDestination.
 */
inline val Route.startAppDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

/**
 * Resolves the entry without a graph argument, unlike the deprecated overload below.
 */
fun NavBackStackEntry.appDestination(): TypedDestination<*> {
    return destination() as TypedDestination<*>
}

/**
 * Emits again on every back stack change, so collectors see each new top destination.
 */
val NavController.appCurrentDestinationFlow: Flow<TypedDestination<out Any?>>
    get() {
        val controller = this
        return controller.currentBackStackEntryFlow
            .map { backStackEntry ->
                backStackEntry.appDestination()
            }
    }

/**
 * The value is null until the flow emits for the first time, so callers must handle an empty back
 * stack.
 */
@Composable
fun NavController.appCurrentDestinationAsState(): State<TypedDestination<out Any?>?> {
    val controller = this
    return controller.appCurrentDestinationFlow.collectAsState(initial = null)
}

@Deprecated(
    message = "Api will be removed! Use `startAppDestination` instead.",
    replaceWith = ReplaceWith("startAppDestination")
)
inline val Route.startDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination()")
)
val NavBackStackEntry.navDestination: TypedDestination<*>
    get() = appDestination()


@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination")
)
/**
 * The lookup searches the given graph, which defaults to root.
 */
fun NavBackStackEntry.appDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> {
    return destination(navGraph) as TypedDestination<*>
}

@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination")
)
/**
 * Same body as the deprecated appDestination(navGraph) overload above.
 */
fun NavBackStackEntry.navDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> {
    return destination(navGraph) as TypedDestination<*>
}
