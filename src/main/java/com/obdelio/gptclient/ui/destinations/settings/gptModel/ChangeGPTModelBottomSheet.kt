/*
 * Lists every GPTModel value with a check beside the currently selected one, and works in one of
 * two modes depending on viewModel.gptModel. When a model was passed in, tapping a row launches a
 * closure built from backResult, that row's model text and the sheet state. When no model was
 * passed in, tapping calls changeGPTModelVersion, and the sheet then waits for viewModel.isChanged
 * to become true before launching a closure built from the sheet state. The back press and the
 * close icon both launch the same closure built from the sheet state. The title also follows the
 * mode.
 */
package com.obdelio.gptclient.ui.destinations.settings.gptModel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.gptclient.R
import com.obdelio.gptclient.database.dataStore.GPTModel
import com.obdelio.gptclient.ui.components.TopAppBar
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.obdelio.gptclient.utils.LocalModalBottomSheetState
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.launch

/**
 * Выбор модели: для нового чата (модель передана аргументом) сообщает выбор экрану чата,
 * иначе сохраняет его как модель по умолчанию
 */
@OptIn(ExperimentalMaterialApi::class)
@RootNavGraph
@Composable
fun ChangeGPTModelBottomSheet(
    viewModel: ChangeGPTModelViewModel = hiltViewModel(),
    backResult: ResultBackNavigator<String>,
) {
    // The click and back handlers are not composable, so launched work runs on this scope, which
    // is cancelled once the sheet leaves composition.
    val scope = rememberCoroutineScope()
    // The sheet state comes from the composition local and is handed to every closure the sheet
    // launches.
    val state = LocalModalBottomSheetState.current

    // While this sheet is composed, the system back press is intercepted and runs the same closure
    // as the close icon.
    BackHandler {
        scope.launch(block = ChangeGPTModelBottomSheetChangeGPTModelBottomSheetClosure1x1(state))
    }

    // The effect restarts each time isChanged changes but acts only on true, so a return to false
    // does nothing; its launch is cancelled if the key changes again.
    LaunchedEffect(viewModel.isChanged) {
        if (viewModel.isChanged) {
            launch(block = ChangeGPTModelBottomSheetChangeGPTModelBottomSheetClosure2x1(state))
        }
    }

    // The passed-in model's text takes precedence over the chat settings model; if both are null,
    // selectedModel is null.
    val selectedModel = viewModel.gptModel?.text ?: viewModel.chatSettings?.model

    Column(
        modifier = Modifier
            .background(color = GPTClientTheme.colors.bg)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // default_model is shown when no model was passed in, meaning the default is being edited,
        // and model is shown otherwise.
        TopAppBar(
            middleItem = {
                Text(
                    text = stringResource(if (viewModel.gptModel == null) R.string.default_model else R.string.model),
                    modifier = it,
                    color = GPTClientTheme.colors.primary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = 22.sp
                )
            },
            endItem = {
                IconButton(
                    onClick = { scope.launch(block = ChangeGPTModelBottomSheetChangeGPTModelBottomSheetClosure1x1(state)) },
                    modifier = it.padding(end = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues),
                    content = ComposableSingletons.lambda1
                )
            }
        )
        // Values come in declaration order, and a divider precedes every row except the first, so
        // three models give two dividers.
        GPTModel.values().forEachIndexed { index, gptModel ->
            if (index > 0) Divider(Modifier.padding(horizontal = 20.dp), color = GPTClientTheme.colors.divider)
            // clickable is applied before padding, so the whole padded row area responds to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The mode is checked at click time, not at composition time.
                        if (viewModel.gptModel != null) {
                            scope.launch(
                                block = ChangeGPTModelBottomSheetChangeGPTModelBottomSheetClosure3x1(backResult, gptModel.text, state)
                            )
                        } else {
                            // The sheet does not close here; it closes through the isChanged
                            // effect once the view model sets that flag.
                            viewModel.changeGPTModelVersion(gptModel.text)
                        }
                    }
                    .padding(horizontal = 20.dp, vertical = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = gptModel.text,
                    modifier = Modifier.weight(1f),
                    color = GPTClientTheme.colors.primary,
                    style = GPTClientTheme.textStyles.body
                )
                // The match is done by comparing the model's text string with selectedModel.
                if (gptModel.text == selectedModel) {
                    Icon(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = null,
                        tint = GPTClientTheme.colors.accent
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
