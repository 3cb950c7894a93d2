package com.obdelio.gptclient.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.obdelio.gptclient.R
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
}
