package com.obdelio.gptclient.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.obdelio.gptclient.MainActivity
import com.obdelio.gptclient.R
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import com.obdelio.gptclient.database.dataStore.ApiKeyDataStore
import com.obdelio.gptclient.database.dataStore.ChatSettings
import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore
import com.obdelio.gptclient.database.dbManager.GPTClientApplicationDatabase
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import stubs.openai.OpenAiStandIn

/** The app as a user runs it: real Application and MainActivity, the OpenAI stand-in in-process. */
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    val context: Context = ApplicationProvider.getApplicationContext()
    var standIn: OpenAiStandIn? = null
    var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        // The activity is closed before OpenAiStandIn stops, so no request is left waiting on a
        // stopped server.
        scenario?.close()
        standIn?.stop()
    }

    /** Starts the stand-in with its command line options and points the app at it. */
    fun startStandIn(vararg options: String): OpenAiStandIn =
        OpenAiStandIn.start("--port", "0", *options).also {
            standIn = it
            System.setProperty("gptclient.openai.url", it.url())
        }

    /** Answers the chat requests with [handler] instead of the stand-in and points the app at it. */
    fun startServer(handler: HttpHandler): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            // Every path goes to handler, whatever endpoint the app requests.
            it.createContext("/", handler)
            it.start()
            // The trailing slash matches the form of the address used for OpenAiStandIn.
            System.setProperty("gptclient.openai.url", "http://127.0.0.1:${it.address.port}/")
        }

    /** Stores through the app's DataStore classes, before the app opens its own DataStores. */
    private fun store(file: String, write: suspend (DataStore<Preferences>) -> Unit) {
        // A scope of its own for this DataStore; cancelling it after the write ends this instance
        // before the app opens one on the same file.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        runBlocking { write(PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile(file) }) }
        scope.cancel()
    }

    fun storeKey(key: String) = store("apiKey") { ApiKeyDataStore(it).updateData { key } }

    fun storeChatSettings(settings: ChatSettings) = store("chatSettings") { ChatSettingsDataStore(it).updateData { settings } }

    /** What the app's database holds, read through a second connection. */
    fun storedMessages(): List<String> {
        // Opens the app's database by its file name as a separate connection and closes it after
        // reading.
        val database = Room.databaseBuilder(context, GPTClientApplicationDatabase::class.java, "GPTClientApplicationDatabase").build()
        // Messages of all chats, chat after chat, with only their texts kept.
        return runBlocking { database.chatDao().getAll().first().flatMap { database.messageDao().getMessagesByChatId(it.id).first() } }
            .map { it.message }
            .also { database.close() }
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    /**
     * Requires launch to have been called first; the scenario is null otherwise.
     */
    fun pressBack() = scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    fun text(id: Int, vararg args: Any): String = context.getString(id, *args)

    fun waitFor(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        // Waits up to 15 seconds for a matching node; only then is the single-node lookup made.
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(matcher)
    }

    fun waitForText(text: String, substring: Boolean = false) = waitFor(hasText(text, substring = substring))

    fun waitUntilGone(matcher: SemanticsMatcher) =
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isEmpty() }

    fun tap(text: String) = compose.onNodeWithText(text).performClick()

    /** The chat's send button, which is its stop button while an answer comes. */
    val sendButton: SemanticsNodeInteraction
        get() = compose.onNode(hasClickAction() and (hasText(text(R.string.send)) or hasText(text(R.string.stop))))

    /** The chat screen's top bar buttons: 0 opens the drawer, 1 the settings. */
    fun topBarButton(index: Int) =
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(text(R.string.app_name).uppercase())))[index]

    /** The add-key sheet's save button (the empty state has a button of the same text). */
    val saveKeyButton: SemanticsNodeInteraction
        get() = compose.onNode(hasText(text(R.string.add_api_key)) and hasClickAction() and hasAnySibling(hasSetTextAction()))

    /** The intent the app started last (Robolectric records it). */
    fun startedIntent(): Intent = shadowOf(context as Application).nextStartedActivity

    /** The drawer's chat row named [name]. */
    fun chatRow(name: String) = compose.onNode(hasText(name) and hasClickAction())

    /** Types into the chat's field and taps send. */
    fun send(message: String) {
        // Targets the only node that accepts text input on the chat screen.
        compose.onNode(hasSetTextAction()).performTextInput(message)
        sendButton.performClick()
    }
}
