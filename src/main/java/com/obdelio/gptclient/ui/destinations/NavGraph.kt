/*
 * Wraps a route, its start route and its destination list so the navigation library can treat them
 * as a graph.
 */
package com.obdelio.gptclient.ui.destinations

import com.obdelio.gptclient.ui.destinations.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<out Any>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList(),
) : NavGraphSpec {
    /**
     * associateBy keeps the last destination when two share a route.
     */
    override val destinationsByRoute: Map<String, TypedDestination<out Any?>> = destinations.associateBy { it.route }
}
