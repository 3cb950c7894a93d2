/*
 * Bottom sheet for entering, saving and deleting the API key. The public composable feeds
 * AddApiKeyViewModel state into the stateless private layout and handles navigation. A true result
 * from the delete dialog, the system back press, the close icon and the view model's isSaved flag
 * each launch a closure, and every closure gets the ModalBottomSheetState from
 * LocalModalBottomSheetState. The layout shows a title bar, a description, the key field, optional
 * error text and the save button, plus a delete button only when a key was already stored.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.addApiKey

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.gptclient.R
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.ui.components.TopAppBar
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.destinations.destinations.DeleteApiKeyAlertDialogDestination
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.obdelio.gptclient.utils.LocalModalBottomSheetState
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.launch

/**
 * Registered in the root nav graph. backResult sends a Boolean back to the opener, and
 * deleteResult receives the Boolean answer of DeleteApiKeyAlertDialogDestination.
 */
@OptIn(ExperimentalMaterialApi::class)
@RootNavGraph
@Composable
fun AddApiKeyBottomSheet(
    viewModel: AddApiKeyViewModel = hiltViewModel(),
    navigator: RootNavigator,
    backResult: ResultBackNavigator<Boolean>,
    deleteResult: ResultRecipient<DeleteApiKeyAlertDialogDestination, Boolean>,
) {
    // This scope is bound to the composition, so coroutines started from the callbacks below are
    // cancelled when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    // The sheet state is provided by an enclosing host through a composition local rather than
    // created here, and all four closures receive it.
    val state = LocalModalBottomSheetState.current

    // Only a NavResult.Value holding true starts the closure built with the view model, backResult
    // and state; a cancelled result or false leaves the sheet as it is.
    deleteResult.onNavResult { result ->
        if (result is NavResult.Value && result.value) {
            scope.launch(block = AddApiKeyBottomSheetAddApiKeyBottomSheetClosure1x1(viewModel, backResult, state))
        }
    }

    // While the sheet is composed, BackHandler takes the system back press, so back launches the
    // closure with the sheet state instead of the default back action.
    BackHandler {
        scope.launch(block = AddApiKeyBottomSheetAddApiKeyBottomSheetClosure2x1(state))
    }

    // Keyed on isSaved, the effect restarts whenever the flag changes. It acts only when the flag
    // is true, which saveApiKey sets after storing a key whose check request succeeded.
    LaunchedEffect(viewModel.isSaved) {
        if (viewModel.isSaved) {
            // This launch runs in the effect's own scope, so it is cancelled if isSaved changes
            // again or the sheet leaves composition.
            launch(block = AddApiKeyBottomSheetAddApiKeyBottomSheetClosure4x1(backResult, state))
        }
    }

    // State is hoisted here: the private overload gets plain values and lambdas and never touches
    // the view model.
    AddApiKeyBottomSheet(
        apiKey = viewModel.apiKey,
        onApiKeyChange = viewModel::onApiKeyChange,
        error = viewModel.error,
        hasApiKey = viewModel.hasApiKey,
        onSaveClick = viewModel::saveApiKey,
        onDeleteClick = { navigator.navigate(DeleteApiKeyAlertDialogDestination) },
        popBackStack = { scope.launch(block = AddApiKeyBottomSheetAddApiKeyBottomSheetClosure3x1(state)) }
    )
}

/**
 * Draws the sheet from its parameters alone. popBackStack is wired to the close icon and
 * onDeleteClick to the delete button.
 */
@Composable
private fun AddApiKeyBottomSheet(
    apiKey: TextFieldValue,
    onApiKeyChange: (TextFieldValue) -> Unit,
    error: ErrorType?,
    hasApiKey: Boolean,
    onSaveClick: () -> Unit,
    onDeleteClick: () -> Unit,
    popBackStack: () -> Unit,
) {
    // navigationBarsPadding keeps the bottom buttons clear of the system navigation bar.
    Column(
        modifier = Modifier
            .background(color = GPTClientTheme.colors.bg)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopAppBar(
            middleItem = {
                Text(
                    text = stringResource(R.string.add_api_key),
                    modifier = it,
                    color = GPTClientTheme.colors.primary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = 22.sp
                )
            },
            endItem = {
                IconButton(
                    onClick = popBackStack,
                    modifier = it.padding(end = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues),
                    content = ComposableSingletonsAddApiKeyBottomSheetKt.`lambda-1`
                )
            }
        )
        Text(
            text = stringResource(R.string.add_api_key_description),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = GPTClientTheme.colors.secondary,
            style = GPTClientTheme.textStyles.body
        )
        Spacer(modifier = Modifier.height(16.dp))
        // isError turns on for any non-null error. onApiKeyChange clears error on every edit, so
        // the mark goes away as soon as the text changes.
        OutlinedTextField(
            value = apiKey,
            onValueChange = onApiKeyChange,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            label = { Text(text = stringResource(R.string.your_key)) },
            isError = error != null,
            singleLine = true,
            shape = RoundedCornerShape(16.dp)
        )
        // Only ApiKey and Network produce a message under the field; null or any other ErrorType
        // shows nothing.
        when (error) {
            ErrorType.ApiKey -> ErrorText(R.string.invalid_api_key, R.string.invalid_api_key_description)
            ErrorType.Network -> ErrorText(R.string.check_internet_connection, null)
            else -> {}
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The button is enabled only for non-blank text, so input such as three spaces keeps it
        // disabled. saveApiKey still trims the text and checks it again.
        Button(
            onClick = onSaveClick,
            enabled = apiKey.text.isNotBlank(),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = GPTClientTheme.colors.accent)
        ) {
            Text(text = stringResource(R.string.add_api_key), color = GPTClientTheme.colors.white)
        }
        // hasApiKey is set once, from the key loaded when the view model starts, so the delete
        // button reflects whether a key was stored when the sheet opened.
        if (hasApiKey) {
            TextButton(
                onClick = onDeleteClick,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.delete), color = GPTClientTheme.colors.destructive)
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Joins the title and the optional description with ". ". With a description it shows "Title.
 * Description"; without one it shows only the title.
 */
@Composable
private fun ErrorText(title: Int, description: Int?) {
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(title) + (description?.let { ". " + stringResource(it) } ?: ""),
        modifier = Modifier.padding(horizontal = 20.dp),
        color = GPTClientTheme.colors.destructive,
        style = GPTClientTheme.textStyles.caption
    )
}
