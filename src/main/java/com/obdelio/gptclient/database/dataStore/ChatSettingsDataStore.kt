/*
 * Presents the model, temperature and context depth kept in a preferences DataStore as one
 * ChatSettings value. Reads and updates both decode preferences through toChatSettings, which
 * fills defaults for absent keys. Updates then encode the transformed settings back with
 * toPreferences, so both converters must use the same three keys.
 */
package com.obdelio.gptclient.database.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.map

class ChatSettingsDataStore(
    private val preferencesDataStore: DataStore<Preferences>
) : DataStore<ChatSettings> {

    companion object {
        private val modelPreferenceKey = stringPreferencesKey("model")
        private val temperaturePreferenceKey = floatPreferencesKey("temperature")
        private val contextDepthPreferenceKey = intPreferencesKey("context_depth")
    }

    override val data = preferencesDataStore.data.map { preferences ->
        preferences.toChatSettings()
    }

    /**
     * The transform receives decoded settings with defaults applied, so after the first update all
     * three keys are stored explicitly.
     */
    override suspend fun updateData(transform: suspend (ChatSettings) -> ChatSettings) =
        preferencesDataStore.updateData { preferences ->
            preferences.toChatSettings().let { chatSettings -> transform(chatSettings) }
                .toPreferences()
        }.toChatSettings()

    private fun Preferences.toChatSettings(): ChatSettings {
        val model = get(modelPreferenceKey) ?: GPTModel.GTP3and5.text
        val temperature = get(temperaturePreferenceKey) ?: 0.7F
        // Example: an empty store decodes to the default model text, temperature 0.7 and context
        // depth 2.
        val contextDepth = get(contextDepthPreferenceKey) ?: 2
        return ChatSettings(model, temperature, contextDepth)
    }

    /**
     * Writes all three fields into a new Preferences built from scratch.
     */
    private fun ChatSettings.toPreferences() =
        Preferences {
            it[modelPreferenceKey] = model
            it[temperaturePreferenceKey] = temperature
            it[contextDepthPreferenceKey] = contextDepth
        }

    // Builds a fresh Preferences instance filled by the given builder
    private inline fun Preferences(builder: (MutablePreferences) -> Unit): Preferences {
        val preferences = mutablePreferencesOf()
        builder(preferences)
        return preferences
    }

}
