package com.obdelio.gptclient.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.obdelio.gptclient.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The API key jobs through the app. */
@RunWith(RobolectricTestRunner::class)
class KeyJobsTest : AppTest() {

    private fun typeKey(key: String) = compose.onNode(hasSetTextAction()).performTextInput(key)

    @Test
    fun addAKey() {
        startStandIn()
        launch()
        tap(text(R.string.add_api_key))

        typeKey("sk-test")
        saveKeyButton.performClick()

        waitUntilGone(hasText(text(R.string.add_api_key_description)))
        assertEquals(text(R.string.api_key_saved), ShadowToast.getTextOfLatestToast())
        waitFor(hasSetTextAction())
        compose.onNodeWithText(text(R.string.would_be_start_to_work_add_api_key)).assertDoesNotExist()
    }

    @Test
    fun emptyFieldNoNetworkAndRefusedKeyAreNotSaved() {
        startStandIn()
        launch()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetworkInfo
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        tap(text(R.string.add_api_key))
        saveKeyButton.assertIsNotEnabled()

        typeKey("sk-test")
        saveKeyButton.performClick()
        waitForText(text(R.string.check_internet_connection), substring = true)

        pressBack()
        waitUntilGone(hasText(text(R.string.add_api_key_description)))
        shadowOf(connectivityManager).setActiveNetworkInfo(network)
        tap(text(R.string.add_api_key))
        typeKey("sk-wrong")
        saveKeyButton.performClick()
        waitForText(text(R.string.invalid_api_key_description), substring = true)
        pressBack()
        waitForText(text(R.string.would_be_start_to_work_add_api_key))
    }

    @Test
    fun deleteTheKeyOrCancel() {
        startStandIn()
        storeKey("sk-test")
        launch()
        topBarButton(1).performClick()
        tap(text(R.string.my_api_key))
        val dialogDelete = hasText(text(R.string.delete)) and hasAnySibling(hasText(text(R.string.cancel)))

        tap(text(R.string.delete))
        tap(text(R.string.cancel))
        waitFor(hasSetTextAction() and hasText("sk-test"))
        tap(text(R.string.delete))
        compose.onNode(dialogDelete).performClick()

        waitUntilGone(hasText(text(R.string.add_api_key_description)))
        assertEquals(text(R.string.api_key_deleted), ShadowToast.getTextOfLatestToast())
        compose.onNode(hasClickAction() and hasAnySibling(hasText(text(R.string.settings)))).performClick()
        waitForText(text(R.string.would_be_start_to_work_add_api_key))
    }

    @Test
    fun keyInstructions() {
        launch()
        tap(text(R.string.where_take_api_key))

        tap(text(R.string.website_open_ai))
        assertEquals(Intent.ACTION_VIEW, startedIntent().action)
        tap(text(R.string.create_api_key_on_open_ai))
        assertEquals("https://platform.openai.com/account/api-keys", startedIntent().dataString)

        compose.onNode(hasClickAction() and hasAnySibling(hasText(text(R.string.instruction)))).performClick()
        waitForText(text(R.string.would_be_start_to_work_add_api_key))
    }
}
