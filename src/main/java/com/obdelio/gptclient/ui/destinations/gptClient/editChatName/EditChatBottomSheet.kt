/*
 * Bottom sheet for renaming a chat. It reads name and isEnded from EditChatNameViewModel, sends
 * every edit to onNameChange and sends the ready button to saveChatName. Once isEnded turns true
 * it launches a closure with backResult and the sheet state. The back press and the close icon
 * each launch a closure that gets only the ModalBottomSheetState from LocalModalBottomSheetState.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.editChatName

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.TopAppBar
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.obdelio.gptclient.utils.LocalModalBottomSheetState
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.launch

/**
 * The view model comes from hiltViewModel by default. backResult sends a Boolean to
 * GptClientScreen's editChatResultRecipient.
 */
@OptIn(ExperimentalMaterialApi::class)
@RootNavGraph
@Composable
fun EditChatBottomSheet(
    viewModel: EditChatNameViewModel = hiltViewModel(),
    backResult: ResultBackNavigator<Boolean>,
) {
    // Coroutines from the back handler and the close icon run in this composition-bound scope and
    // are cancelled along with it.
    val scope = rememberCoroutineScope()
    val state = LocalModalBottomSheetState.current

    // Takes the system back press for as long as the sheet is composed, replacing the default back
    // action.
    BackHandler {
        scope.launch(block = EditChatNameBottomSheetEditChatBottomSheetClosure1x1(state))
    }

    // Keyed on isEnded, the effect reruns when the flag changes and does anything only while it
    // reads true.
    LaunchedEffect(viewModel.isEnded) {
        if (viewModel.isEnded) {
            // This launch belongs to the effect's scope, so it is cancelled if isEnded changes
            // again or the sheet leaves composition.
            launch(block = EditChatNameBottomSheetEditChatBottomSheetClosure3x1(backResult, state))
        }
    }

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
                    text = stringResource(R.string.chat_name),
                    modifier = it,
                    color = GPTClientTheme.colors.primary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = 22.sp
                )
            },
            endItem = {
                IconButton(
                    onClick = { scope.launch(block = EditChatNameBottomSheetEditChatBottomSheetClosure2x1(state)) },
                    modifier = it.padding(end = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues),
                    content = EditChatNameBottomSheetComposables.lambda1
                )
            }
        )
        // The field shows viewModel.name and every keystroke goes through onNameChange, so the
        // view model alone owns the text.
        OutlinedTextField(
            value = viewModel.name,
            onValueChange = viewModel::onNameChange,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            placeholder = { Text(text = stringResource(R.string.enter_name)) },
            singleLine = true,
            shape = RoundedCornerShape(16.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The button is disabled while the name is blank, for example empty or only spaces, so
        // saveChatName is reached from here only for non-blank text.
        Button(
            onClick = viewModel::saveChatName,
            enabled = viewModel.name.text.isNotBlank(),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = GPTClientTheme.colors.accent)
        ) {
            Text(text = stringResource(R.string.ready), color = GPTClientTheme.colors.white)
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
