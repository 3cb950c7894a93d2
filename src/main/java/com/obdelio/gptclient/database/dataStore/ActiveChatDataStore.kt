package com.obdelio.gptclient.database.dataStore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.preferencesOf
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Presents one Long, stored under the activeChat key of a preferences DataStore, as a
 * DataStore<Long>, reading 0 whenever the key is absent.
 */
@Singleton
class ActiveChatDataStore @Inject constructor(
    private val preferencesDataStore: DataStore<Preferences>
) : DataStore<Long> {

    override val data: Flow<Long>
        get() = preferencesDataStore.data.map {
            it[nameKey] ?: 0L
        }

    /**
     * The transform runs inside the preferences update on the IO dispatcher, so concurrent updates
     * apply one after another; for example, transform { it + 1 } on an unset key stores and
     * returns 1.
     */
    override suspend fun updateData(transform: suspend (t: Long) -> Long): Long =
        withContext(Dispatchers.IO) {
            preferencesDataStore.updateData { preferences ->
                preferencesOf(
                    nameKey to transform(preferences[nameKey] ?: 0)
                )
            }[nameKey] ?: 0
        }

    companion object {
        val nameKey = longPreferencesKey("activeChat")
    }
}
