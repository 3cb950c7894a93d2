/*
 * Presents one boolean flag kept in a preferences DataStore as a DataStore of Boolean: reads map
 * each snapshot to the flag, writes run the caller's transform on the IO dispatcher.
 */
package com.obdelio.gptclient.database.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.preferencesOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProSettingsDataStore(private val preferencesDataStore: DataStore<Preferences>) :
    DataStore<Boolean> {

    /**
     * A missing key, as before any write, reads as false.
     */
    override val data: Flow<Boolean>
        get() = preferencesDataStore.data.map { preferences ->
            preferences[nameKey] ?: false
        }

    override suspend fun updateData(transform: suspend (t: Boolean) -> Boolean): Boolean {
        return withContext(context = Dispatchers.IO) {
            // Transform receives the current flag, false if absent; for example transform { !it }
            // on an empty store writes true and returns true.
            preferencesDataStore.updateData { preferences ->
                preferencesOf(nameKey to transform(preferences[nameKey] ?: false))
            }[nameKey] ?: false
        }
    }

    companion object {
        val nameKey = booleanPreferencesKey("proSettings")
    }
}
