/*
 * Builds a streamed chat-completion request from a chat's recent messages and writes the answer
 * into one placeholder message as it arrives. request reads the current database, the chat
 * settings, the chat and its context messages, and inserts an empty ChatGPT message. It then
 * collects the ChatService stream. Pieces are buffered in one StringBuilder, complete "data: "
 * lines are decoded, and each non-null content delta goes to the message DAO's update with the
 * placeholder's id. The end of activity is reported through onOpenAiIsActiveStateChange(false),
 * and OpenAI errors are reported through onErrorChange.
 */
package com.obdelio.gptclient.application.operations.commands.messageCommands

import com.obdelio.gptclient.application.models.ChatCompletionRequest
import com.obdelio.gptclient.application.models.ChatCompletionResponse
import com.obdelio.gptclient.application.models.ErrorDetails
import com.obdelio.gptclient.application.models.ErrorResponse
import com.obdelio.gptclient.application.models.RequestMessage
import com.obdelio.gptclient.core.chat.ChatService
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.core.chat.InsufficientQuota
import com.obdelio.gptclient.core.chat.InvalidApiKey
import com.obdelio.gptclient.core.chat.RateLimitExceeded
import com.obdelio.gptclient.database.dataStore.ApiKeyDataStore
import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore
import com.obdelio.gptclient.database.dataStore.GPTModel
import com.obdelio.gptclient.database.dbManager.GPTClientApplicationDatabase
import com.obdelio.gptclient.database.dbModels.Message
import com.obdelio.gptclient.ui.destinations.gptClient.MessageType
import java.io.IOException
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transformWhile
import kotlinx.serialization.json.Json

/**
 * Спрашивает у ChatGPT ответ на последние сообщения чата и дописывает его в чат по мере получения.
 * Общая часть [CreateMessageCommandHandler] и создания чата.
 */
class AnswerRequester @Inject constructor(
    private val appDatabaseFlow: StateFlow<GPTClientApplicationDatabase>,
    private val apiKeyDataStore: ApiKeyDataStore,
    private val chatSettingsDataStore: ChatSettingsDataStore,
    private val chatService: ChatService,
) {
    /**
     * ignoreUnknownKeys lets chunk and error objects carry fields the models lack. explicitNulls =
     * false lets absent nullable fields decode as null.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    suspend fun request(
        chatId: Long,
        onOpenAiIsActiveStateChange: (Boolean) -> Unit,
        onErrorChange: (ErrorType) -> Unit
    ) {
        // The database current at call time is used for the whole request, even if the flow
        // changes later.
        val database = appDatabaseFlow.value
        val chatSettings = chatSettingsDataStore.data.first()
        val chat = database.chatDao().getById(chatId).first()
        val contextMessages = database.messageDao()
            .getContextMessagesByChatId(chatId, chatSettings.contextDepth).first()
        // Any model other than GPT4 is sent as gpt-3.5-turbo.
        val request = ChatCompletionRequest(
            model = if (chat.gptModel == GPTModel.GPT4) "gpt-4" else "gpt-3.5-turbo",
            messages = contextMessages.map { RequestMessage(it.messageType.text, it.message) },
            temperature = chatSettings.temperature,
            stream = true
        )
        // Пустой ответ показывается в чате точками набора, пока не придёт первая часть
        val answerId = database.messageDao()
            .insert(Message(0L, chatId, LocalDateTime.now(), "", MessageType.ChatGPT))

        // Shared across pieces: a piece may end mid-line or mid-object, and unconsumed text waits
        // here for the next one.
        val received = StringBuilder()
        try {
            chatService.postChatCompletionRequest(
                apiKeyDataStore.data.first(),
                request,
                onErrorChange,
                onOpenAiIsActiveStateChange
            ).onCompletion { cause ->
                // Поток кончился без [DONE] и без ошибки OpenAI: ответ окончен, пустой ответ удаляется
                if (cause == null) onOpenAiIsActiveStateChange(false)
            }.transformWhile { piece ->
                received.append(piece)
                // Ошибка приходит одним JSON-объектом, возможно в нескольких частях
                if (received.trimStart().startsWith("{")) {
                    // An incomplete object fails to decode and returns true, so collection
                    // continues until later pieces complete it.
                    val error = runCatching { json.decodeFromString<ErrorResponse>(received.toString()) }
                        .getOrNull() ?: return@transformWhile true
                    // Error codes are mapped by toErrorType before activity is switched off.
                    onErrorChange(error.error.toErrorType())
                    onOpenAiIsActiveStateChange(false)
                    return@transformWhile false
                }
                // Части приходят как попало: разбираем только полные строки "data: {...}"
                var lineEnd = received.indexOf("\n")
                while (lineEnd >= 0) {
                    // Each complete line is removed together with its newline, and text after the
                    // last newline stays buffered. Example: "data: {…}\ndat" yields the line
                    // "data: {…}" and leaves "dat".
                    val line = received.substring(0, lineEnd).trim()
                    received.delete(0, lineEnd + 1)
                    if (line == "data: [DONE]") {
                        onOpenAiIsActiveStateChange(false)
                        // Returning false stops collection, so nothing after [DONE] is read.
                        return@transformWhile false
                    }
                    // Blank separator lines and any other lines are skipped. A chunk with no
                    // choices or no content emits nothing.
                    if (line.startsWith("data: ")) {
                        json.decodeFromString<ChatCompletionResponse>(line.removePrefix("data: "))
                            .choices.firstOrNull()?.delta?.content?.let { emit(it) }
                    }
                    lineEnd = received.indexOf("\n")
                }
                // No terminator yet, so the next piece is awaited.
                true
            }.collect { content ->
                database.messageDao().update(content, answerId)
            }
        } catch (e: IOException) {
            // ChatService уже сообщил о неудачном запросе как ErrorType.Network
        }
    }

    /**
     * Any code other than the three known ones becomes ErrorType.Server.
     */
    private fun ErrorDetails.toErrorType() = when (code) {
        InvalidApiKey -> ErrorType.ApiKey
        InsufficientQuota -> ErrorType.NoTokens
        RateLimitExceeded -> ErrorType.Limit
        else -> ErrorType.Server
    }
}
