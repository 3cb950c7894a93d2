/*
 * Presents the single string stored under "apiKey" in a preferences DataStore as a DataStore of
 * plain strings, with updates run on the IO dispatcher.
 */
package com.obdelio.gptclient.database.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.preferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ApiKeyDataStore(
    private val preferencesDataStore: DataStore<Preferences>,
) : DataStore<String> {

    companion object {
        val nameKey = stringPreferencesKey("apiKey")
    }

    /**
     * A missing key reads as an empty string, so collectors never receive null.
     */
    override val data = preferencesDataStore.data.map { preferences -> preferences[nameKey] ?: "" }

    override suspend fun updateData(transform: suspend (String) -> String): String =
        withContext(Dispatchers.IO) {
            // The transform gets the stored value, or empty when unset, and the result is read
            // back from the committed preferences.
            preferencesDataStore.updateData { preferences ->
                preferencesOf(nameKey to transform(preferences[nameKey] ?: ""))
            }[nameKey] ?: ""
        }

}
