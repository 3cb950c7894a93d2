/*
 * Runs chat creation end to end against a local HttpServer that streams two answer chunks and then
 * [DONE], one byte per flush, so piece boundaries can fall inside lines, JSON objects and
 * multi-byte characters. ChatService, Room and the DataStores come from the DI modules' provider
 * functions, and CreateChatCommandHandler runs with an AnswerRequester sharing the same database.
 * Afterwards the active chat id leads to the stored messages, whose last must hold the whole
 * answer, and the active-state callback must have received just one false.
 */
package com.obdelio.gptclient.application

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obdelio.gptclient.application.operations.commands.chatCommands.CreateChatCommand
import com.obdelio.gptclient.application.operations.commands.chatCommands.CreateChatCommandHandler
import com.obdelio.gptclient.application.operations.commands.messageCommands.AnswerRequester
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

/** The chat core as the app joins it: real Room, DataStores and ChatService. */
@RunWith(RobolectricTestRunner::class)
class ChatCoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = GPTClientApplicationDatabaseModule.provideGPTClientDatabase(context)
    private val apiKeyDataStore = DataStoreModule.provideApiKeyDataStore(context)
    private val activeChatDataStore = DataStoreModule.provideActiveChatDataStore(context)
    /**
     * Records every value given to the active-state callback, in order.
     */
    private val active = mutableListOf<Boolean>()

    @After
    fun stop() {
        // The database is held in a StateFlow, so the open instance is its value.
        database.value.close()
    }

    @Test
    fun answerSplitAtEveryByteStillParses() = runBlocking {
        val chunk = { content: String ->
            "data: {\"id\":\"c\",\"object\":\"chat.completion.chunk\",\"created\":1,\"model\":\"gpt-3.5-turbo\"," +
                "\"choices\":[{\"index\":0,\"delta\":{\"content\":\"$content\"},\"finish_reason\":null}]}\n\n"
        }
        // Each chunk ends with a blank line, and the expected joined content is "Привет, "
        // followed by "мир ✓".
        val body = (chunk("Привет, ") + chunk("мир ✓") + "data: [DONE]\n\n").toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A response length of 0 makes the body chunked, so it streams without a known size.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            body.forEach { byte ->
                exchange.responseBody.write(byte.toInt())
                // Flushing after every byte lets the client see any split, including inside the
                // UTF-8 bytes of Cyrillic letters and ✓.
                exchange.responseBody.flush()
            }
            exchange.close()
        }
        server.start()
        try {
            System.setProperty("gptclient.openai.url", "http://127.0.0.1:${server.address.port}/")
            val chatService = SerializationModule.provideChatService(
                SerializationModule.provideOkHttpClient(), SerializationModule.provideMoshi()
            )
            val requester = AnswerRequester(
                database, apiKeyDataStore, DataStoreModule.provideChatSettingsDataStore(context), chatService
            )
            // AnswerRequester reads the key before posting, so one must be stored.
            apiKeyDataStore.updateData { "sk-test" }
            val message = Message(0L, 0L, LocalDateTime.now(), "Hi", MessageType.User)
            // Bounds creation and answering at 20 seconds, so a stalled stream fails the test
            // instead of hanging.
            withTimeout(20_000) {
                CreateChatCommandHandler(database, activeChatDataStore, requester)
                    .handle(CreateChatCommand(Chat(0L, "Hi", GPTModel.GTP3and5), message, { active += it }, {}))
            }
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            server.stop(0)
        }

        val chatId = activeChatDataStore.data.first()
        val messages = database.value.messageDao().getMessagesByChatId(chatId).first()
        // Comparing a pair checks type and text in one assertion, and the text must be both deltas
        // joined in order.
        assertEquals(MessageType.ChatGPT to "Привет, мир ✓", messages.last().let { it.messageType to it.message })
        // A single false means the end of the answer was reported once and no true was recorded.
        assertEquals(listOf(false), active)
    }
}
