package com.obdelio.gptclient.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import com.obdelio.gptclient.R
import com.obdelio.gptclient.database.dataStore.ChatSettings
import com.obdelio.gptclient.database.dataStore.GPTModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4-J13: the chat jobs through the app. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : AppTest() {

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
    }

    @Test
    fun stopEndsTheAnswerAndRemovesAnEmptyOne() {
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

        send("Again")
        sendButton.performClick()
        compose.waitForIdle()
        assertEquals(listOf("Hello", "Again"), storedMessages().filter { !it.startsWith("You said") })
    }
}
