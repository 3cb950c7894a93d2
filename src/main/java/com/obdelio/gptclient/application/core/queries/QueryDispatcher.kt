/*
 * Returns the Flow from the handler injected for the query's exact runtime class, without
 * suspending.
 */
package com.obdelio.gptclient.application.core.queries

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class QueryDispatcher @Inject constructor(
    private val queryHandlers: Map<Class<out Query<*>>, @JvmSuppressWildcards QueryHandler<*, *>>
) {

    fun <QUERY : Query<RESULT>, RESULT> dispatch(query: QUERY): Flow<RESULT> {
        // If there is no entry for this class, error throws IllegalStateException at call time,
        // not inside the Flow.
        val handler = queryHandlers[query::class.java] as? QueryHandler<QUERY, RESULT>

        if (handler != null) return handler.handle(query)
        else error("Query handler for $query is not provided")
    }
}
