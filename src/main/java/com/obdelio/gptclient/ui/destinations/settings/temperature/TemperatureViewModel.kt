/*
 * Mirrors stored chat settings into Compose state and lets the screen edit the temperature locally
 * before saving it. The collector started in init copies each stored emission into that state, so
 * a save comes back through the flow and replaces any local edit.
 */
package com.obdelio.gptclient.ui.destinations.settings.temperature

import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obdelio.gptclient.database.dataStore.ChatSettings
import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class TemperatureViewModel @Inject constructor(
    private val chatSettingsDataStore: ChatSettingsDataStore
) : ViewModel() {
    private var chatSettings: ChatSettings? by mutableStateOf(null)

    /**
     * Null until the store emits its first settings, and only this class may set it.
     */
    var temperature: Float? by mutableStateOf(null)
        private set

    init {
        viewModelScope.launch {
            chatSettingsDataStore.data.collectLatest { settings ->
                chatSettings = settings
                temperature = settings.temperature
            }
        }
    }

    /**
     * Changes only the shown value, and the store keeps its old one until onTemperatureChange
     * runs.
     */
    fun onLocalTemperatureChange(temperature: Float) {
        this.temperature = temperature
    }

    fun onTemperatureChange(temperature: Float) {
        viewModelScope.launch {
            try {
                // Builds the new value from the store's current settings, not from the last collected ones
                chatSettingsDataStore.updateData {
                    it.copy(
                        temperature = temperature
                    )
                }
            } catch (e: Exception) {
                // Failures are only logged, and the shown value stays as it was.
                Log.d("temperatureViewModel", "exception = $e")
            }
        }
    }
}
