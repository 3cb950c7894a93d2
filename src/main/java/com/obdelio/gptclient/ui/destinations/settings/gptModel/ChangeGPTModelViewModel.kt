/*
 * Holds the model-change screen's state: the model from the navigation arguments, the latest chat
 * settings mirrored from the data store, and a flag raised once a model write has been attempted.
 * The collector runs in viewModelScope for the ViewModel's lifetime, and changeGPTModelVersion
 * writes through the same store, so a successful update flows back into chatSettings.
 */
package com.obdelio.gptclient.ui.destinations.settings.gptModel

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.gptclient.database.dataStore.ChatSettings
import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore
import com.obdelio.gptclient.ui.destinations.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ChangeGPTModelViewModel @Inject constructor(
    private val chatSettingsDataStore: ChatSettingsDataStore,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val gptModel = savedStateHandle.navArgs<ChangeGPTModelNavArgs>().gptModel
    var chatSettings: ChatSettings? by mutableStateOf(null)
        private set

    var isChanged: Boolean by mutableStateOf(false)

    init {
        viewModelScope.launch {
            chatSettingsDataStore.data.collectLatest {
                chatSettings = it
            }
        }
    }

    fun changeGPTModelVersion(gptModel: String) {
        viewModelScope.launch {
            try {
                chatSettingsDataStore.updateData {
                    it.copy(model = gptModel)
                }
            } catch (e: Exception) {
                Log.e("changeChatSettings", "exception = $e")
            }
            // Set whether or not the write succeeded, since the catch block only logs the
            // exception.
            isChanged = true
        }

    }

}
