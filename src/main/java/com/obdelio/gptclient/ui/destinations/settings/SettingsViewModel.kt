/*
 * Mirrors chat and pro settings from two DataStores into Compose state for the settings screen,
 * and writes changes back to them. Each store is collected by its own coroutine started in init,
 * so the fields hold their initial defaults until the first emission. Writes go through
 * updateData, and the new values then reach the fields through those collectors.
 */
package com.obdelio.gptclient.ui.destinations.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.gptclient.database.dataStore.ChatSettings
import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore
import com.obdelio.gptclient.database.dataStore.GPTModel
import com.obdelio.gptclient.database.dataStore.ProSettingsDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val chatSettingsDataStore: ChatSettingsDataStore,
    private val proSettingsDataStore: ProSettingsDataStore
) : ViewModel() {
    var model by mutableStateOf(GPTModel.GTP3and5.text)
        private set
    var temperature by mutableStateOf(0.7f)
        private set
    var contextDepth by mutableStateOf(2)
        private set
    /**
     * Null until the pro store first emits, so the screen can tell an unknown state apart from
     * false.
     */
    var proSettingsIsActive by mutableStateOf<Boolean?>(null)
        private set

    init {
        viewModelScope.launch {
            // Each emission overwrites all three fields together.
            chatSettingsDataStore.data.collectLatest { chatSettings ->
                model = chatSettings.model
                temperature = chatSettings.temperature
                contextDepth = chatSettings.contextDepth
            }
        }

        viewModelScope.launch {
            proSettingsDataStore.data.collectLatest { isActive ->
                proSettingsIsActive = isActive
            }
        }
    }

    fun onProSettingsIsActiveChange(proSettingsIsActive: Boolean) {
        viewModelScope.launch {
            proSettingsDataStore.updateData { proSettingsIsActive }
        }
    }

    fun setDefaultProSettings() {
        viewModelScope.launch {
            chatSettingsDataStore.updateData { ChatSettings(model, 0.7f, 2) }
        }
    }
}
