/*
 * Launches MainActivity under the real Application and checks which first screen appears with and
 * without a stored API key.
 */
package com.obdelio.gptclient

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import com.obdelio.gptclient.ui.AppTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The real Application and MainActivity open the chat screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun withoutKeyShowsEmptyState() {
        launch()
        compose.onNodeWithText(text(R.string.would_be_start_to_work_add_api_key)).assertExists()
        compose.onNodeWithText(text(R.string.add_api_key)).assertExists()
        compose.onNodeWithText(text(R.string.where_take_api_key)).assertExists()
    }

    @Test
    fun withKeyShowsChatWithItsTextField() {
        // The key is stored before launch so the app reads it when it opens its DataStores.
        storeKey("sk-test")
        launch()
        // A text-input node stands for the chat's message field, and the add-key prompt must be
        // gone.
        compose.onNode(hasSetTextAction()).assertExists()
        compose.onNodeWithText(text(R.string.add_api_key)).assertDoesNotExist()
    }
}
