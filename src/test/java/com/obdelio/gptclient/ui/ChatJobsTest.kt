package com.obdelio.gptclient.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import com.obdelio.gptclient.R
import com.obdelio.gptclient.database.dataStore.ChatSettings
import com.obdelio.gptclient.database.dataStore.GPTModel
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The chat and history-drawer jobs through the app. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : AppTest() {

    /** With a key stored, makes one chat per message (\"+ new chat\" empties the screen between), then opens the drawer. */
    private fun chats(vararg messages: String) {
        startStandIn()
        storeKey("sk-test")
        launch()
        messages.forEachIndexed { index, message ->
            if (index > 0) {
                topBarButton(0).performClick()
                tap(text(R.string.plus_new_chat))
                waitUntilGone(hasText("You said", substring = true))
            }
            send(message)
            waitForText("You said \"$message\"", substring = true)
        }
        topBarButton(0).performClick()
    }

    @Test
    fun newChat() {
        startStandIn()
        storeKey("sk-test")
        launch()
        sendButton.assertIsNotEnabled()

        send("Hello there")

        waitForText("You said \"Hello there\". I am gpt-3.5-turbo at temperature 0.7 and saw 1 messages.")
        waitForText(text(R.string.chat_gpt_model, "GPT-3.5"))
        topBarButton(0).performClick()
        compose.onNode(hasText("Hello there") and hasClickAction()).assertIsDisplayed()
    }

    @Test
    fun continueChatSendsContextDepthTemperatureAndModel() {
        startStandIn()
        storeKey("sk-test")
        storeChatSettings(ChatSettings(GPTModel.GPT4.text, 0.2f, 3))
        launch()

        send("First")
        waitForText("You said \"First\". I am gpt-4 at temperature 0.2 and saw 1 messages.")
        send("Second")

        waitForText("You said \"Second\". I am gpt-4 at temperature 0.2 and saw 3 messages.")
        send("Third")

        waitForText("You said \"Third\". I am gpt-4 at temperature 0.2 and saw 3 messages.").assertIsDisplayed()
    }

    @Test
    fun aLongAnswerArrivesWhole() {
        startStandIn()
        storeKey("sk-test")
        launch()
        val words = (1..300).joinToString(" ") { "word$it" }

        send(words)

        waitForText("You said \"$words\". I am gpt-3.5-turbo at temperature 0.7 and saw 1 messages.")
    }

    @Test
    fun stopEndsTheAnswer() {
        startStandIn("--chunk-delay-ms", "150")
        storeKey("sk-test")
        launch()

        send("Hello")
        waitForText("You said", substring = true)
        sendButton.assertIsEnabled().performClick()
        Thread.sleep(3_000)
        compose.waitForIdle()
        compose.onNodeWithText("You said \"Hello\"", substring = true).assertDoesNotExist()
        compose.onNodeWithText("You said", substring = true).assertExists()
    }

    @Test
    fun stopBeforeTheAnswerLeavesNoEmptyAnswerAndNoError() {
        val requested = CountDownLatch(1)
        val server = startServer { requested.countDown() } // holds the request unanswered
        storeKey("sk-test")
        launch()

        send("Hello")
        compose.waitUntil(15_000) { compose.waitForIdle(); requested.count == 0L }
        sendButton.performClick()
        Thread.sleep(1_000)
        compose.waitForIdle()
        server.stop(0)

        compose.onNodeWithText(text(R.string.check_internet_connection)).assertDoesNotExist()
        assertEquals(listOf("Hello"), storedMessages())
    }

    @Test
    fun anAnswerEndingWithoutDoneIsNoLongerPending() {
        val requested = CountDownLatch(1)
        val server = startServer { exchange ->
            requested.countDown()
            exchange.sendResponseHeaders(502, 0)
            exchange.responseBody.write("Bad Gateway".toByteArray())
            exchange.close()
        }
        storeKey("sk-test")
        launch()

        send("Hello")
        compose.waitUntil(15_000) { compose.waitForIdle(); requested.count == 0L }
        compose.waitUntil(15_000) { compose.waitForIdle(); storedMessages() == listOf("Hello") }
        server.stop(0)

        sendButton.assertIsNotEnabled()
    }

    @Test
    fun errorDialogsAndTheirButtons() {
        startStandIn("--keys", "sk-test", "--quota", "sk-test=2", "--rpm", "sk-test=1")
        storeKey("sk-unknown")
        launch()

        send("Hi")
        waitForText(text(R.string.invalid_api_key_description))
        tap(text(R.string.change_key))
        waitFor(hasSetTextAction() and hasText("sk-unknown")).performTextReplacement("sk-test")
        saveKeyButton.performClick()
        waitUntilGone(hasText(text(R.string.add_api_key_description)))

        send("Second")
        waitForText(text(R.string.limit_in_minute_description))
        tap(text(R.string.ok))
        send("Third")
        waitForText(text(R.string.you_not_have_tokens_description))
    }

    @Test
    fun serverAndNetworkErrorsShowSnackbars() {
        val standIn = startStandIn("--models", "gpt-3.5-turbo")
        storeKey("sk-test")
        storeChatSettings(ChatSettings(GPTModel.GPT4.text, 0.7f, 2))
        launch()

        send("Hi")
        waitForText(text(R.string.server_error))
        standIn.stop()
        send("Again")
        waitForText(text(R.string.check_internet_connection))
    }

    @Test
    fun copyAnAnswer() {
        startStandIn()
        storeKey("sk-test")
        launch()
        send("Copy me")
        val answer = "You said \"Copy me\". I am gpt-3.5-turbo at temperature 0.7 and saw 1 messages."
        waitForText(answer)

        tap(text(R.string.copy))

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(answer, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(text(R.string.text_copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun modelOfANewChat() {
        startStandIn()
        storeKey("sk-test")
        launch()

        compose.onNode(hasText(text(R.string.model)) and hasClickAction()).performClick()
        tap("GPT-4")
        send("Which model?")

        waitForText("I am gpt-4 at", substring = true)
    }

    @Test
    fun drawerSwitchesChatsAndStartsANewOne() {
        chats("Chat one", "Chat two")

        chatRow("Chat one").performClick()

        waitForText("You said \"Chat one\"", substring = true)
        compose.onNodeWithText("You said \"Chat two\"", substring = true).assertDoesNotExist()
    }

    @Test
    fun renameAChat() {
        chats("Old name")

        chatRow("Old name").performTouchInput { longClick() }
        tap(text(R.string.edit))
        waitFor(hasSetTextAction() and hasText("Old name")).performTextReplacement("New name")
        tap(text(R.string.ready))

        waitUntilGone(hasText("Old name") and hasClickAction())
        waitFor(hasText("New name") and hasClickAction() and !hasSetTextAction())
    }

    @Test
    fun deleteSelectedChats() {
        chats("Keep me", "Delete me")

        chatRow("Delete me").performTouchInput { longClick() }
        tap(text(R.string.delete))
        compose.onNode(hasText(text(R.string.delete)) and hasAnySibling(hasText(text(R.string.cancel)))).performClick()

        waitUntilGone(hasText("Delete me") and hasClickAction())
        chatRow("Keep me").assertExists()
        waitUntilGone(hasText("You said", substring = true))
    }

    @Test
    fun clearHistory() {
        chats("Forget me")

        tap(text(R.string.more))
        tap(text(R.string.clear_chat_history))
        tap(text(R.string.delete))

        compose.waitUntil(5_000) { storedMessages().isEmpty() }
        waitUntilGone(hasText("Forget me") and hasClickAction())
    }

    @Test
    fun whileSelectingATapTogglesTheSelectionInsteadOfOpeningTheChat() {
        chats("First chat", "Second chat")

        chatRow("First chat").performTouchInput { longClick() }
        chatRow("Second chat").performClick()
        waitForText("2")
        chatRow("First chat").performClick()
        waitForText("1")
        tap(text(R.string.close))
        waitUntilGone(hasText("1"))

        compose.onNodeWithText("You said \"Second chat\"", substring = true).assertExists()
    }
}
