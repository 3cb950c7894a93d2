/*
 * Backs the GPT client screen with Compose-observable state and with coroutines run in
 * viewModelScope. At construction it starts collectors on the API key, active-chat and
 * chat-settings data stores and on the all-chats query, passing each emitted value to its own
 * closure object. Two snapshotFlow watchers react when openAiIsActive or activeChatId changes. UI
 * events reach the object through the on...Change and action methods, which either set state
 * directly or dispatch commands and update activeChatDataStore. createChat and createMessage keep
 * their coroutine in job, so switching openAiIsActive to false can cancel it before the empty
 * message is deleted.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obdelio.gptclient.application.core.commands.CommandDispatcher
import com.obdelio.gptclient.application.core.queries.QueryDispatcher
import com.obdelio.gptclient.application.operations.commands.chatCommands.CreateChatCommand
import com.obdelio.gptclient.application.operations.commands.chatCommands.DeleteAllChatsCommand
import com.obdelio.gptclient.application.operations.commands.chatCommands.DeleteChatsByIdsCommand
import com.obdelio.gptclient.application.operations.commands.messageCommands.CreateMessageCommand
import com.obdelio.gptclient.application.operations.commands.messageCommands.DeleteEmptyMessageCommand
import com.obdelio.gptclient.application.operations.queries.chatQueries.GetAllChatQuery
import com.obdelio.gptclient.application.operations.queries.chatQueries.GetChatByIdQuery
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.database.dataStore.ActiveChatDataStore
import com.obdelio.gptclient.database.dataStore.ApiKeyDataStore
import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore
import com.obdelio.gptclient.database.dataStore.GPTModel
import com.obdelio.gptclient.database.dbModels.Chat
import com.obdelio.gptclient.database.dbModels.Message
import com.obdelio.gptclient.ui.utils.togglePresenceOf

import java.time.LocalDateTime

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GptClientViewModel @Inject constructor(
    private val apiKeyDataStore: ApiKeyDataStore,
    internal val queryDispatcher: QueryDispatcher,
    private val commandDispatcher: CommandDispatcher,
    private val activeChatDataStore: ActiveChatDataStore,
    private val chatSettingsDataStore: ChatSettingsDataStore,
) : ViewModel() {
    /**
     * Holds the coroutine from the latest createChat or createMessage call. The openAiIsActive
     * watcher cancels it, and when it is null that cancel does nothing.
     */
    private var job: Job? = null

    var error by mutableStateOf<ErrorType?>(null); private set
    var openAiIsActive by mutableStateOf(false); private set

    /**
     * Zero means no active chat: the activeChatId watcher skips loading when the id is 0L.
     */
    var activeChatId by mutableStateOf(0L); internal set
    var gptModel by mutableStateOf(GPTModel.GTP3and5); internal set
    /**
     * Takes gptModel's value only once, at construction; later onGPTModelChange calls do not
     * change it.
     */
    var chatGPTModel by mutableStateOf(gptModel); internal set
    var apiKey: String? by mutableStateOf(null); internal set
    var text by mutableStateOf(TextFieldValue("")); private set
    var expanded by mutableStateOf(false); private set

    /**
     * Starts as null, which is distinct from an empty list. Internal code writes here, while the
     * UI reads the read-only messages view.
     */
    internal val _messages = MutableStateFlow<List<Message>?>(null)
    val messages = _messages.asStateFlow()

    internal val _chats = MutableStateFlow<List<Chat>?>(null)
    val chats = _chats.asStateFlow()

    var selectedChatsIds by mutableStateOf(setOf<Long>()); private set

    init {
        // Подгружаем закешированный API ключ
        viewModelScope.launch {
            // collectLatest cancels the handling of a previous value if a new value arrives before
            // that handling finishes. The other collectors below behave the same way.
            apiKeyDataStore.data.collectLatest(GptClientViewModelClosure1x1(this@GptClientViewModel))
        }

        // Подгружаем все чаты
        viewModelScope.launch {
            queryDispatcher.dispatch(GetAllChatQuery).collectLatest(GptClientViewModelClosure2x1(this@GptClientViewModel))
        }

        // Подгружаем информация об активном чате
        viewModelScope.launch {
            activeChatDataStore.data.collectLatest(GptClientViewModelClosure3x1(this@GptClientViewModel))
        }

        // Подгружаем настройки чата
        viewModelScope.launch {
            chatSettingsDataStore.data.collectLatest(GptClientViewModelClosure4x1(this@GptClientViewModel))
        }

        // В случае смены значения на false, нужно удалить пустое сообщение, если таковое имеется,
        // но перед этим нужно отменить выполняющуюся корутину
        snapshotFlow { openAiIsActive }
            .onEach {
                // snapshotFlow emits the current value when collection starts, and openAiIsActive
                // begins as false. So this branch also runs once at startup: cancel on a null job
                // does nothing, but DeleteEmptyMessageCommand is still dispatched. Cancelling
                // comes first so a running request stops before its empty message is removed.
                if (!it) {
                    job?.cancel()
                    commandDispatcher.dispatch(DeleteEmptyMessageCommand)
                }
            }.launchIn(viewModelScope)

        // При смене ID активного чата - подгружаем чат из БД по ID, если, конечно, он имеется
        snapshotFlow { activeChatId }
            .onEach { chatId ->
                if (chatId != 0L) {
                    // Runs only for non-zero ids. For example, changing activeChatId from 0L to 4
                    // dispatches GetChatByIdQuery(4), while a change back to 0L dispatches
                    // nothing.
                    queryDispatcher.dispatch(GetChatByIdQuery(chatId))
                        .collectLatest(GptClientViewModelClosure8x1(this@GptClientViewModel))
                }
            }.launchIn(viewModelScope)
    }

    fun onErrorChange(error: ErrorType?) {
        this.error = error
    }

    /**
     * Устанавливаем значение "Чат с ChatGPT активен или нет"
     */
    fun onOpenAiIsActiveStateChange(openAiChatIsActive: Boolean) {
        // This is the public way to change openAiIsActive, whose setter is private. Setting it to
        // false triggers the watcher in init.
        openAiIsActive = openAiChatIsActive
    }

    /**
     * При смене активного чата, устанавливаем значение "Чат с ChatGPT не активен",
     * но только если выбранный чат отличается от текущего
     */
    fun changeActiveChat(chatId: Long) {
        viewModelScope.launch {
            // The comparison runs inside the coroutine, before the data store write. Example: with
            // chat 3 active, choosing 5 sets the flag to false and cancels job, while choosing 3
            // again leaves a running request alone.
            if (activeChatId != chatId) {
                onOpenAiIsActiveStateChange(false)
            }
            activeChatDataStore.updateData(GptClientViewModelChangeActiveChatClosure1x1(chatId))
        }
    }

    fun onGPTModelChange(gptModel: GPTModel) {
        this.gptModel = gptModel
    }

    fun onTextChange(text: TextFieldValue) {
        this.text = text
    }

    fun onExpandedChange(expanded: Boolean) {
        this.expanded = expanded
    }

    fun selectedChatsIdsChange(chatId: Long) {
        // The set is copied into a new HashSet before toggling, so the state receives a new
        // instance. Mutating the held set in place would keep an equal reference, and the state
        // would not register a change.
        selectedChatsIds = selectedChatsIds.toHashSet().apply { togglePresenceOf(chatId) }
    }

    fun selectedChatsIdsClear() {
        selectedChatsIds = emptySet()
    }

    fun deleteAllChats() {
        viewModelScope.launch {
            // These steps run in order within one coroutine: the chats are deleted, then the
            // active-chat store is updated, then the selection is cleared.
            commandDispatcher.dispatch(DeleteAllChatsCommand)
            activeChatDataStore.updateData(GptClientViewModelDeleteAllChatsClosure1x1())
            selectedChatsIdsClear()
        }
    }

    fun deleteChatsByIds() {
        viewModelScope.launch {
            // selectedChatsIds feeds both this command and the active-chat check before the clear
            // below; clearing it earlier would send an empty list. Example: selecting {3, 5} with
            // chat 5 active updates the store, while the same selection with chat 7 active does
            // not.
            commandDispatcher.dispatch(DeleteChatsByIdsCommand(selectedChatsIds.toList()))
            if (selectedChatsIds.contains(activeChatId)) {
                activeChatDataStore.updateData(GptClientViewModelDeleteChatsByIdsClosure1x1())
            }
            selectedChatsIdsClear()
        }
    }

    fun createChat() {
        // The coroutine is stored in job so the openAiIsActive watcher can cancel it.
        job = viewModelScope.launch {
            // The trimmed input goes both to Chat and to the first message; for example, "  hello
            // " becomes "hello". Both ids passed here are 0L.
            val chat = Chat(0L, text.text.trim(), gptModel)
            val message = Message(
                0L,
                0L,
                LocalDateTime.now(),
                text.text.trim(),
                MessageType.User,
            )

            commandDispatcher.dispatch(
                CreateChatCommand(
                    chat,
                    message,
                    GptClientViewModelCreateChatClosure1x1(this@GptClientViewModel),
                    GptClientViewModelCreateChatClosure1x2(this@GptClientViewModel),
                ),
            )
        }
    }

    fun createMessage() {
        job = viewModelScope.launch {
            // Works like createChat, except that the message carries activeChatId, which ties it
            // to the currently active chat.
            val message = Message(
                0L,
                activeChatId,
                LocalDateTime.now(),
                text.text.trim(),
                MessageType.User,
            )

            commandDispatcher.dispatch(
                CreateMessageCommand(
                    message,
                    GptClientViewModelCreateMessageClosure1x1(this@GptClientViewModel),
                    GptClientViewModelCreateMessageClosure1x2(this@GptClientViewModel),
                ),
            )
        }
    }
}
