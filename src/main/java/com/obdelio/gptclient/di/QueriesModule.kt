/*
 * Registers each query handler in a Dagger multibound map keyed by the query's class, in the same
 * way the command map works for writes. Each @Binds method adds one entry widened to
 * QueryHandler<*, *>. Code that holds the map picks a handler by a query object's class and casts
 * it back to the handler's real types.
 */
package com.obdelio.gptclient.di

import com.obdelio.gptclient.application.core.queries.Query
import com.obdelio.gptclient.application.core.queries.QueryHandler
import com.obdelio.gptclient.application.operations.queries.chatQueries.GetAllChatQuery
import com.obdelio.gptclient.application.operations.queries.chatQueries.GetAllChatQueryHandler
import com.obdelio.gptclient.application.operations.queries.chatQueries.GetChatByIdQuery
import com.obdelio.gptclient.application.operations.queries.chatQueries.GetChatByIdQueryHandler
import com.obdelio.gptclient.application.operations.queries.messageQueries.GetMessagesByChatIdQuery
import com.obdelio.gptclient.application.operations.queries.messageQueries.GetMessagesByChatIdQueryHandler
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

@Module
abstract class QueriesModule {
    /**
     * A new query needs its own method here, or the map holds no handler for that class. Reusing a
     * key fails the build.
     */
    @QueryHandlerKey(GetAllChatQuery::class)
    @IntoMap
    @Binds
    abstract fun bindGetAllChatQueryHandler(
        getAllChatQueryHandler: GetAllChatQueryHandler
    ): QueryHandler<*, *>

    @QueryHandlerKey(GetChatByIdQuery::class)
    @IntoMap
    @Binds
    abstract fun bindGetChatByIdQueryHandler(
        getChatByIdQueryHandler: GetChatByIdQueryHandler
    ): QueryHandler<*, *>

    @QueryHandlerKey(GetMessagesByChatIdQuery::class)
    @IntoMap
    @Binds
    abstract fun bindGetMessagesByChatIdQueryHandler(
        getMessagesByChatIdQueryHandler: GetMessagesByChatIdQueryHandler
    ): QueryHandler<*, *>

    /**
     * The upper bound restricts keys to Query subclasses, so a command class cannot become a key
     * here by mistake.
     */
    @MapKey
    annotation class QueryHandlerKey(val value: KClass<out Query<*>>)
}
