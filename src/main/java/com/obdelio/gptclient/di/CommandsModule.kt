/*
 * Registers each command handler in a Dagger multibound map keyed by the command's class, so
 * injected code can look up the handler for a command object by its class. Each @Binds method adds
 * one entry: the key comes from CommandHandlerKey and the value is the concrete handler, widened
 * to CommandHandler<*, *>. Handler instances come from their own injectable constructors, and this
 * module only maps them. The widened value type means whoever reads the map must cast back to the
 * handler's real type parameters.
 */
package com.obdelio.gptclient.di

import com.obdelio.gptclient.application.core.commands.Command
import com.obdelio.gptclient.application.core.commands.CommandHandler
import com.obdelio.gptclient.application.operations.commands.chatCommands.CreateChatCommand
import com.obdelio.gptclient.application.operations.commands.chatCommands.CreateChatCommandHandler
import com.obdelio.gptclient.application.operations.commands.chatCommands.DeleteAllChatsCommand
import com.obdelio.gptclient.application.operations.commands.chatCommands.DeleteAllChatsCommandHandler
import com.obdelio.gptclient.application.operations.commands.chatCommands.DeleteChatsByIdsCommand
import com.obdelio.gptclient.application.operations.commands.chatCommands.DeleteChatsByIdsCommandHandler
import com.obdelio.gptclient.application.operations.commands.chatCommands.RenameChatByIdCommand
import com.obdelio.gptclient.application.operations.commands.chatCommands.RenameChatByIdCommandHandler
import com.obdelio.gptclient.application.operations.commands.messageCommands.CreateMessageCommand
import com.obdelio.gptclient.application.operations.commands.messageCommands.CreateMessageCommandHandler
import com.obdelio.gptclient.application.operations.commands.messageCommands.DeleteEmptyMessageCommand
import com.obdelio.gptclient.application.operations.commands.messageCommands.DeleteEmptyMessageCommandHandler
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

@Module
abstract class CommandsModule {
    /**
     * Keys must be unique across the map, because Dagger rejects two bindings with the same
     * command class when it builds the graph. A new command gets no handler until it has its own
     * method here, taking the concrete handler type as the parameter.
     */
    @CommandHandlerKey(CreateChatCommand::class)
    @IntoMap
    @Binds
    abstract fun bindCreateChatCommandHandler(
        createChatCommandHandler: CreateChatCommandHandler
    ): CommandHandler<*, *>

    @CommandHandlerKey(CreateMessageCommand::class)
    @IntoMap
    @Binds
    abstract fun bindCreateMessageCommandHandler(
        createMessageCommandHandler: CreateMessageCommandHandler
    ): CommandHandler<*, *>

    @CommandHandlerKey(DeleteAllChatsCommand::class)
    @IntoMap
    @Binds
    abstract fun bindDeleteAllChatsCommandHandler(
        deleteAllChatsCommandHandler: DeleteAllChatsCommandHandler
    ): CommandHandler<*, *>

    @CommandHandlerKey(DeleteChatsByIdsCommand::class)
    @IntoMap
    @Binds
    abstract fun bindDeleteChatsByIdsCommandHandler(
        deleteChatsByIdsCommandHandler: DeleteChatsByIdsCommandHandler
    ): CommandHandler<*, *>

    @CommandHandlerKey(DeleteEmptyMessageCommand::class)
    @IntoMap
    @Binds
    abstract fun bindDeleteEmptyMessageCommandHandler(
        deleteEmptyMessageCommandHandler: DeleteEmptyMessageCommandHandler
    ): CommandHandler<*, *>

    @CommandHandlerKey(RenameChatByIdCommand::class)
    @IntoMap
    @Binds
    abstract fun bindRenameChatByIdCommandHandler(
        renameChatByIdCommandHandler: RenameChatByIdCommandHandler
    ): CommandHandler<*, *>

    /**
     * Dagger unwraps the single value, so the map keys are the command classes themselves. The
     * upper bound keeps any class that is not a Command out of the map.
     */
    @MapKey
    annotation class CommandHandlerKey(val value: KClass<out Command<*>>)
}
