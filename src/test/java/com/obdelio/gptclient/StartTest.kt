package com.obdelio.gptclient

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.obdelio.gptclient.database.dataStore.ApiKeyDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J0: the real Application and MainActivity open the chat screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun withoutKeyShowsEmptyState() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(context.getString(R.string.would_be_start_to_work_add_api_key)).assertExists()
            compose.onNodeWithText(context.getString(R.string.add_api_key)).assertExists()
            compose.onNodeWithText(context.getString(R.string.where_take_api_key)).assertExists()
        }
    }

    @Test
    fun withKeyShowsChatWithItsTextField() {
        // The key is stored as the app stores it, before the app opens its own DataStore
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val preferences = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("apiKey") }
        runBlocking { ApiKeyDataStore(preferences).updateData { "sk-test" } }
        scope.cancel()

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNode(hasSetTextAction()).assertExists()
            compose.onNodeWithText(context.getString(R.string.add_api_key)).assertDoesNotExist()
        }
    }
}
