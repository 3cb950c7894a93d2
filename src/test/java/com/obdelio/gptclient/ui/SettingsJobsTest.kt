package com.obdelio.gptclient.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performTouchInput
import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.obdelio.gptclient.R
import com.obdelio.gptclient.database.dataStore.ChatSettings
import com.obdelio.gptclient.database.dataStore.GPTModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The settings jobs through the app. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AppTest() {

    private fun openSettings() {
        storeKey("sk-test")
        launch()
        topBarButton(1).performClick()
        waitForText(text(R.string.default_model))
    }

    private fun tapRow(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    private val switch get() = compose.onNode(isToggleable())

    @Test
    fun settingsOpenAndClose() {
        openSettings()

        compose.onNodeWithText(text(R.string.my_api_key)).assertExists()
        compose.onNodeWithText(text(R.string.pro_settings)).assertExists()
        compose.onNodeWithText("GPT-3.5").assertExists()
        compose.onNodeWithText(text(R.string.application_version, "1.0")).performScrollTo()
        compose.onNode(hasClickAction() and hasAnySibling(hasText(text(R.string.settings)))).performClick()
        waitUntilGone(hasText(text(R.string.default_model)))
    }

    @Test
    fun defaultModelIsUsedByANewChat() {
        startStandIn()
        openSettings()

        tapRow(text(R.string.default_model))
        tap("GPT-4")
        waitUntilGone(hasText("GPT-3.5"))
        compose.onNodeWithText("GPT-4").assertExists()
        compose.onNode(hasClickAction() and hasAnySibling(hasText(text(R.string.settings)))).performClick()
        send("Hi")

        waitForText("I am gpt-4 at", substring = true)
    }

    @Test
    fun proSwitchShowsValuesAndRestoresDefaults() {
        storeChatSettings(ChatSettings(GPTModel.GTP3and5.text, 0.3f, 5))
        openSettings()

        switch.performClick()
        waitForText("0.3")
        compose.onNodeWithText("5").assertExists()
        switch.performClick()
        waitUntilGone(hasText(text(R.string.temperature)))
        switch.performClick()

        waitForText("0.7")
        compose.onNodeWithText("2").assertExists()
    }

    @Test
    fun temperatureSheetStoresTheSliderValue() {
        openSettings()
        switch.performClick()
        waitForText(text(R.string.temperature))
        tapRow(text(R.string.temperature))

        val slider = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        slider.performTouchInput { down(centerLeft); moveTo(percentOffset(0.3f, 0.5f)) }
        compose.waitForIdle()
        slider.performTouchInput { up() }
        val value = compose.onNode(
            hasAnySibling(hasText(text(R.string.temperature) + ":")) and SemanticsMatcher.keyIsDefined(SemanticsProperties.Text) and !hasClickAction()
        )
            .fetchSemanticsNode()
            .config[SemanticsProperties.Text].single().text
        pressBack()

        waitUntilGone(hasText(text(R.string.temperature_description)))
        assertNotEquals("0.7", value)
        waitForText(value)
    }

    @Test
    fun contextDepthSheetStoresThePickAndInfoExplains() {
        openSettings()
        switch.performClick()
        waitForText(text(R.string.context_depth))
        tapRow(text(R.string.context_depth))
        waitForText(text(R.string.ready))

        val picker = scenario!!.let { var found: NumberPicker? = null; it.onActivity { a -> found = find(a.window.decorView) }; found!! }
        repeat(3) {
            picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); picker.computeScroll() }
        }
        tap(text(R.string.ready))

        waitUntilGone(hasText(text(R.string.ready)))
        waitForText("5")
        compose.onNode(hasClickAction() and hasParent(hasText(text(R.string.context_depth), substring = true))).performClick()
        waitForText(text(R.string.context_depth_description))
    }

    private fun find(view: View): NumberPicker? = when (view) {
        is NumberPicker -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun contacts() {
        openSettings()
        tapRow(text(R.string.write_in_support))

        tap(text(R.string.write_to_telegram))
        assertEquals("https://t.me/example_app_support", startedIntent().dataString)
        tap(text(R.string.write_to_instagram))
        assertTrue(startedIntent().dataString!!.startsWith("https://instagram.com/"))
        tap(text(R.string.obdelio_mail, "support@app.example"))

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("support@app.example", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(text(R.string.address_copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rateAndShare() {
        openSettings()

        tapRow(text(R.string.estimate_application))
        val rate = startedIntent()
        tapRow(text(R.string.share_application))
        val share = startedIntent()

        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(rate.dataString, share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
