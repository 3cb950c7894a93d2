/*
 * Produces a Flow of RESULT values for one query type.
 */
package com.obdelio.gptclient.application.core.queries

import kotlinx.coroutines.flow.Flow

interface QueryHandler<QUERY : Query<RESULT>, RESULT> {
    fun handle(query: QUERY): Flow<RESULT>
}
