/*
 * Holds the editable chat name for a rename screen. On creation it loads the chat whose id comes
 * from the navigation arguments and keeps filling the field from the query's flow. User edits
 * replace the field directly. Saving dispatches a rename command with the trimmed text and then
 * marks the screen as ended.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.editChatName

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdelio.gptclient.application.core.commands.CommandDispatcher
import com.obdelio.gptclient.application.core.queries.QueryDispatcher
import com.obdelio.gptclient.application.operations.commands.chatCommands.RenameChatByIdCommand
import com.obdelio.gptclient.application.operations.queries.chatQueries.GetChatByIdQuery
import com.obdelio.gptclient.ui.destinations.navArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EditChatNameViewModel @Inject constructor(
    private val commandDispatcher: CommandDispatcher,
    private val queryDispatcher: QueryDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val id = savedStateHandle.navArgs<EditChatNameNavArgs>().id

    var name by mutableStateOf(TextFieldValue(""))
        private set
    var isEnded by mutableStateOf(false)

    init {
        viewModelScope.launch {
            // Each chat the query emits replaces the field, so a later emission overwrites text
            // the user has already typed.
            queryDispatcher.dispatch(GetChatByIdQuery(id))
                .collectLatest { chat ->
                    val oldName = chat?.name ?: ""
                    // The cursor is placed at the end of the loaded name: "Work" gives selection
                    // 4..4, and a null chat gives an empty field with the cursor at 0.
                    name = TextFieldValue(
                        text = oldName,
                        selection = TextRange(
                            start = chat?.name?.length ?: 0,
                            end = chat?.name?.length ?: 0
                        )
                    )
                }
        }
    }

    fun onNameChange(name: TextFieldValue) {
        this.name = name
    }

    fun saveChatName() {
        viewModelScope.launch {
            commandDispatcher.dispatch(RenameChatByIdCommand(id, name.text.trim()))
            // Set only after the dispatch call returns, so the flag follows the rename being
            // dispatched.
            isEnded = true
        }
    }

}
