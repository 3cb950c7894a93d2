/*
 * Handles the results that five dialogs and bottom sheets return to the chat client screen, and
 * routes each one to the view model, the root navigator or a toast. Each callback does nothing
 * when the user cancels and acts only on NavResult.Value. Delete results remove chats, model
 * results switch the GPT model, error results open the API key sheet, edit results clear the
 * selection, and API key results show a toast. The function holds no state of its own; it only
 * works through the view model and navigator it is given.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import android.view.Gravity
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.obdelio.gptclient.R
import com.obdelio.gptclient.database.dataStore.GPTModel
import com.obdelio.gptclient.ui.destinations.destinations.AddApiKeyBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ChangeGPTModelBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.DeleteChatsAlertDialogDestination
import com.obdelio.gptclient.ui.destinations.destinations.EditChatBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ErrorAlertDialogDestination
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

@Composable
fun GPTClientResultRecipient(
    viewModel: GptClientViewModel,
    rootNavigator: RootNavigator,
    resultRecipient: ResultRecipient<DeleteChatsAlertDialogDestination, Boolean>,
    gptModelResultRecipient: ResultRecipient<ChangeGPTModelBottomSheetDestination, String>,
    errorResultRecipient: ResultRecipient<ErrorAlertDialogDestination, Boolean>,
    addApiKeyResultRecipient: ResultRecipient<AddApiKeyBottomSheetDestination, Boolean>,
    editChatResultRecipient: ResultRecipient<EditChatBottomSheetDestination, Boolean>
) {
    // Read during composition because the result callbacks run outside it and still need a context
    // for toasts and string resources.
    val context = LocalContext.current

    resultRecipient.onNavResult { result ->
        when (result) {
            NavResult.Canceled -> {}
            is NavResult.Value -> {
                // True deletes every chat and collapses the expanded state; false deletes only the
                // chats whose ids are selected.
                if (result.value) {
                    viewModel.deleteAllChats()
                    viewModel.onExpandedChange(expanded = false)
                } else
                    viewModel.deleteChatsByIds()
            }
        }
    }

    gptModelResultRecipient.onNavResult { result ->
        when (result) {
            NavResult.Canceled -> {}
            is NavResult.Value -> {
                // Only an exact match with GPT4's text selects GPT4; any other string, for example
                // "x", falls back to GTP3and5.
                val modelName = if (result.value == GPTModel.GPT4.text) GPTModel.GPT4
                else GPTModel.GTP3and5

                viewModel.onGPTModelChange(modelName)
            }
        }
    }

    errorResultRecipient.onNavResult { result ->
        when (result) {
            NavResult.Canceled -> {}
            is NavResult.Value -> {
                // Both true and false open the API key sheet.
                rootNavigator.navigate(AddApiKeyBottomSheetDestination)
            }
        }
    }

    editChatResultRecipient.onNavResult { result ->
        when (result) {
            NavResult.Canceled -> {}
            is NavResult.Value -> {
                // The Boolean itself is ignored, so any returned value clears the selected chat
                // ids.
                viewModel.selectedChatsIdsClear()
            }
        }
    }

    addApiKeyResultRecipient.onNavResult { result ->
        when (result) {
            NavResult.Canceled -> {}
            is NavResult.Value -> {
                // False means the key was saved and true means it was deleted; both toasts sit at
                // the top, offset 100 pixels down.
                if (!result.value) {
                    Toast.makeText(context, context.getString(R.string.api_key_saved), Toast.LENGTH_SHORT).apply {
                        setGravity(Gravity.TOP, 0, 100)
                        show()
                    }
                } else
                    Toast.makeText(context, context.getString(R.string.api_key_deleted), Toast.LENGTH_SHORT).apply {
                        setGravity(Gravity.TOP, 0, 100)
                        show()
                    }
            }
        }
    }
}
