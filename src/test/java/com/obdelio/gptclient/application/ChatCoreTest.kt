package com.obdelio.gptclient.application

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obdelio.gptclient.application.operations.commands.chatCommands.CreateChatCommand
import com.obdelio.gptclient.application.operations.commands.chatCommands.CreateChatCommandHandler
import com.obdelio.gptclient.application.operations.commands.messageCommands.AnswerRequester
import com.obdelio.gptclient.application.operations.commands.messageCommands.CreateMessageCommand
import com.obdelio.gptclient.application.operations.commands.messageCommands.CreateMessageCommandHandler
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.database.dataStore.ChatSettings
import com.obdelio.gptclient.database.dataStore.GPTModel
import com.obdelio.gptclient.database.dbModels.Chat
import com.obdelio.gptclient.database.dbModels.Message
import com.obdelio.gptclient.di.DataStoreModule
import com.obdelio.gptclient.di.GPTClientApplicationDatabaseModule
import com.obdelio.gptclient.di.SerializationModule
import com.obdelio.gptclient.ui.destinations.gptClient.MessageType
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.openai.OpenAiStandIn

/** The chat core as the app joins it: real Room, DataStores, ChatService and the OpenAI stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatCoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = GPTClientApplicationDatabaseModule.provideGPTClientDatabase(context)
    private val apiKeyDataStore = DataStoreModule.provideApiKeyDataStore(context)
    private val chatSettingsDataStore = DataStoreModule.provideChatSettingsDataStore(context)
    private val activeChatDataStore = DataStoreModule.provideActiveChatDataStore(context)
    private var standIn: OpenAiStandIn? = null
    private val active = mutableListOf<Boolean>()
    private val errors = mutableListOf<ErrorType>()

    @After
    fun stop() {
        standIn?.stop()
        database.value.close()
    }

    private fun answerRequester(url: String): AnswerRequester {
        System.setProperty("gptclient.openai.url", url)
        val moshi = SerializationModule.provideMoshi()
        val chatService = SerializationModule.provideChatService(SerializationModule.provideOkHttpClient(), moshi)
        return AnswerRequester(database, apiKeyDataStore, chatSettingsDataStore, chatService)
    }

    private fun startStandIn(vararg options: String) =
        OpenAiStandIn.start("--port", "0", *options).also { standIn = it }

    private fun userMessage(chatId: Long, text: String) =
        Message(0L, chatId, LocalDateTime.now(), text, MessageType.User)

    private fun createChat(requester: AnswerRequester, text: String, model: GPTModel = GPTModel.GTP3and5) =
        runBlocking {
            withTimeout(20_000) {
                CreateChatCommandHandler(database, activeChatDataStore, requester).handle(
                    CreateChatCommand(Chat(0L, text, model), userMessage(0L, text), { active += it }, { errors += it })
                )
            }
        }

    private fun messages(chatId: Long) = runBlocking {
        database.value.messageDao().getMessagesByChatId(chatId).first().map { it.messageType to it.message }
    }

    @Test
    fun newChatStoresChatMessageAndStreamedAnswer() = runBlocking {
        apiKeyDataStore.updateData { "sk-test" }
        createChat(answerRequester(startStandIn().url()), "Hello there")

        val chat = database.value.chatDao().getAll().first().single()
        assertEquals("Hello there", chat.name)
        assertEquals(chat.id, activeChatDataStore.data.first())
        assertEquals(
            listOf(
                MessageType.User to "Hello there",
                MessageType.ChatGPT to "You said \"Hello there\". I am gpt-3.5-turbo at temperature 0.7 and saw 1 messages."
            ),
            messages(chat.id)
        )
        assertEquals(listOf(false), active)
        assertEquals(emptyList<ErrorType>(), errors)
    }

    @Test
    fun nextMessageSendsContextDepthMessagesWithTemperatureAndModel() = runBlocking {
        apiKeyDataStore.updateData { "sk-test" }
        chatSettingsDataStore.updateData { ChatSettings(GPTModel.GTP3and5.text, 0.3f, 3) }
        val requester = answerRequester(startStandIn().url())
        createChat(requester, "First", GPTModel.GPT4)
        val chatId = activeChatDataStore.data.first()

        withTimeout(20_000) {
            CreateMessageCommandHandler(database, requester)
                .handle(CreateMessageCommand(userMessage(chatId, "Second"), { active += it }, { errors += it }))
        }

        assertEquals(
            MessageType.ChatGPT to "You said \"Second\". I am gpt-4 at temperature 0.3 and saw 3 messages.",
            messages(chatId).last()
        )
        assertEquals(4, messages(chatId).size)
    }

    @Test
    fun eachErrorMapsToItsTypeAndEndsTheActiveState() = runBlocking {
        val url = startStandIn(
            "--keys", "sk-test,sk-quota,sk-rate", "--quota", "sk-quota=0", "--rpm", "sk-rate=0", "--models", "gpt-4"
        ).url()
        val cases = listOf(
            "sk-unknown" to ErrorType.ApiKey,
            "sk-quota" to ErrorType.NoTokens,
            "sk-rate" to ErrorType.Limit,
            "sk-test" to ErrorType.Server,
        )
        for ((key, error) in cases) {
            apiKeyDataStore.updateData { key }
            active.clear()
            errors.clear()
            createChat(answerRequester(url), "Hi")
            assertEquals(key, listOf(error), errors)
            assertEquals(key, listOf(false), active)
        }

        standIn!!.stop()
        errors.clear()
        createChat(answerRequester(url), "Hi")
        assertEquals(listOf(ErrorType.Network), errors)
    }

    @Test
    fun answerSplitAtEveryByteStillParses() = runBlocking {
        val chunk = { content: String ->
            "data: {\"id\":\"c\",\"object\":\"chat.completion.chunk\",\"created\":1,\"model\":\"gpt-3.5-turbo\"," +
                "\"choices\":[{\"index\":0,\"delta\":{\"content\":\"$content\"},\"finish_reason\":null}]}\n\n"
        }
        val body = (chunk("Привет, ") + chunk("мир ✓") + "data: [DONE]\n\n").toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            body.forEach { byte ->
                exchange.responseBody.write(byte.toInt())
                exchange.responseBody.flush()
            }
            exchange.close()
        }
        server.start()
        try {
            createChat(answerRequester("http://127.0.0.1:${server.address.port}/"), "Hi")
        } finally {
            server.stop(0)
        }

        assertEquals(MessageType.ChatGPT to "Привет, мир ✓", messages(activeChatDataStore.data.first()).last())
        assertEquals(listOf(false), active)
    }
}
