/*
 * Holds the context depth setting as Compose state for a settings screen. It mirrors the stored
 * chat settings, lets the UI change the value locally while editing, then writes the chosen value
 * to the data store and raises a completion flag.
 */
package com.obdelio.gptclient.ui.destinations.settings.contextDepth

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
class ContextDepthViewModel @Inject constructor(
    private val chatSettingsDataStore: ChatSettingsDataStore
) : ViewModel() {
    /**
     * Starts at 2 until the first stored settings arrive, then follows the stored value.
     */
    var contextDepth by mutableStateOf(2)
        private set

    var isEnded by mutableStateOf(false)
        private set

    private var chatSettings by mutableStateOf<ChatSettings?>(null)

    init {
        // Keeps the local state in sync with the stored settings
        viewModelScope.launch {
            chatSettingsDataStore.data.collectLatest { chatSettings ->
                this@ContextDepthViewModel.chatSettings = chatSettings
                contextDepth = chatSettings.contextDepth
            }
        }
    }

    /**
     * Changes only on-screen state; any later emission from the store overwrites it.
     */
    fun onLocalContextDepthChange(contextDepth: Int) {
        this.contextDepth = contextDepth
    }

    fun onContextDepthChange(contextDepth: Int) {
        viewModelScope.launch {
            try {
                chatSettingsDataStore.updateData { it.copy(contextDepth = contextDepth) }
            } catch (exception: Exception) {
                Log.d("contextDepthViewModel", "exception = $exception")
            }
            // Set whether or not the write succeeded, because failures are only logged.
            isEnded = true
        }
    }
}
