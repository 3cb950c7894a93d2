/*
 * Holds the key editor state and checks a key before storing it. At start it loads the stored key
 * into the field and tracks the latest network status. saveApiKey trims the input and refuses when
 * the network is known to be down. Otherwise it asks ChatService to check the key, and only on a
 * successful HTTP response writes it to ApiKeyDataStore and sets isSaved, which the sheet watches.
 * A failed request sets error to Network, and a rejected key sets it to ApiKey.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.addApiKey

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.gptclient.core.chat.ChatService
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.core.network.NetworkStatus
import com.obdelio.gptclient.core.network.NetworkStatusTracker
import com.obdelio.gptclient.database.dataStore.ApiKeyDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

@HiltViewModel
class AddApiKeyViewModel @Inject constructor(
    private val apiKeyDataStore: ApiKeyDataStore,
    private val chatService: ChatService,
    networkStatusTracker: NetworkStatusTracker,
) : ViewModel() {

    var apiKey by mutableStateOf(TextFieldValue("")); private set
    var hasApiKey by mutableStateOf(false); private set
    var error by mutableStateOf<ErrorType?>(null); private set
    var isSaved by mutableStateOf(false); private set
    /**
     * Starts as Available, so until the tracker emits, saveApiKey does not refuse on connectivity
     * grounds.
     */
    private var networkStatus: NetworkStatus = NetworkStatus.Available

    init {
        // Подгружаем сохранённый ключ
        viewModelScope.launch {
            // first() takes a single value, so later changes to the stored key do not update the
            // field.
            val savedApiKey = apiKeyDataStore.data.first()
            hasApiKey = savedApiKey.isNotEmpty()
            apiKey = TextFieldValue(savedApiKey)
        }

        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, so the tracker's callback stays
            // registered until the view model is cleared.
            networkStatusTracker.networkStatus.collectLatest { networkStatus = it }
        }
    }

    fun onApiKeyChange(apiKey: TextFieldValue) {
        this.apiKey = apiKey
        // Any edit clears the previous error, so an old message never stays attached to new input.
        error = null
    }

    /**
     * Проверяет ключ запросом к OpenAI и сохраняет его, если OpenAI его принял
     */
    fun saveApiKey() {
        val key = apiKey.text.trim()
        if (key.isEmpty()) return
        if (networkStatus == NetworkStatus.Unavailable) {
            error = ErrorType.Network
            return
        }
        // The lambda lets ChatService write an ErrorType straight into error. The Callback handles
        // the outcome of the HTTP request.
        chatService.checkApiKey(key, { error = it }, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                error = ErrorType.Network
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is never read, so the response is closed at once; isSuccessful depends
                // only on the status code, which stays available after closing.
                response.close()
                if (!response.isSuccessful) {
                    error = ErrorType.ApiKey
                    return
                }
                // The stored value is the trimmed key captured when save was tapped, not whatever
                // the field holds when the response arrives.
                viewModelScope.launch {
                    apiKeyDataStore.updateData { key }
                    isSaved = true
                }
            }
        })
    }

    suspend fun deleteApiKey() {
        apiKeyDataStore.updateData { "" }
    }
}
