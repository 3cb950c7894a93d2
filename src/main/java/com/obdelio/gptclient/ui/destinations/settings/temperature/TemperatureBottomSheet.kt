/*
 * Shows a bottom sheet for choosing a temperature between 0 and 1 and passes the choice to
 * TemperatureViewModel. The public entry point gets the view model from Hilt and reads the modal
 * sheet state from a composition local. The system back button and the close icon both react by
 * launching a coroutine with that state in a remembered scope. The private overload lays out a
 * title row with the current value, the slider and a description. While dragging, each value is
 * rounded and sent to onLocalTemperatureChange; when the drag ends, the model's value is sent to
 * onTemperatureChange.
 */
package com.obdelio.gptclient.ui.destinations.settings.temperature

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.LabeledIcon
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.obdelio.gptclient.utils.LocalModalBottomSheetState
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The view model defaults to hiltViewModel(), so navigation can show the sheet with no arguments,
 * while the parameter still lets a caller supply its own.
 */
@OptIn(ExperimentalMaterialApi::class)
@RootNavGraph
@Composable
fun TemperatureBottomSheet(model: TemperatureViewModel = hiltViewModel()) {
    // The scope is tied to this composition, so a launched job is cancelled if the sheet leaves
    // composition before the job finishes.
    val scope = rememberCoroutineScope()
    val state = LocalModalBottomSheetState.current

    // While this composable is composed, the handler takes over system back and launches
    // TemperatureBottomSheetTemperatureBottomSheetClosure1x1 with the sheet state.
    BackHandler {
        scope.launch(block = TemperatureBottomSheetTemperatureBottomSheetClosure1x1(state))
    }

    // The close icon follows a parallel path through
    // TemperatureBottomSheetTemperatureBottomSheetClosure2x1, also launched in the remembered
    // scope.
    TemperatureBottomSheet(
        model = model,
        popBackStack = { scope.launch(block = TemperatureBottomSheetTemperatureBottomSheetClosure2x1(state)) }
    )
}

@Composable
private fun TemperatureBottomSheet(
    model: TemperatureViewModel,
    popBackStack: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(color = GPTClientTheme.colors.bg)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null model temperature falls back to 0.7f here and again for the slider. Both
        // fallbacks must match, or the header and the thumb would show different values before the
        // first change.
        TopAppBar(
            popBackStack = popBackStack,
            temperature = model.temperature ?: 0.7f
        )
        Spacer(modifier = Modifier.height(14.dp))
        TemperatureSlider(
            temperature = model.temperature ?: 0.7f,
            onLocalTemperatureChange = model::onLocalTemperatureChange,
            onTemperatureChange = model::onTemperatureChange
        )
        Spacer(modifier = Modifier.height(14.dp))
        Text(
            text = stringResource(R.string.temperature_description),
            modifier = Modifier
                .padding(horizontal = 20.dp),
            color = GPTClientTheme.colors.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight(400),
            lineHeight = 22.sp,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun TopAppBar(
    popBackStack: () -> Unit,
    temperature: Float,
) {
    // The fully qualified name is needed because the private TopAppBar below would otherwise
    // shadow the Material one.
    androidx.compose.material.TopAppBar(
        elevation = TopAppBarDefaults.ZeroDp,
        backgroundColor = Color.Transparent,
        contentPadding = PaddingValues(TopAppBarDefaults.ZeroDp),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = TopAppBarDefaults.DefaultTitleTextHorizontalPaddingValues),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.temperature) + ":",
                        color = GPTClientTheme.colors.primary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 25.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The float is printed without formatting. Rounding in the slider keeps it
                    // short: a drag to 0.456 is stored as 0.46 and shown as "0.46", and the
                    // fallback shows as "0.7".
                    Text(
                        text = temperature.toString(),
                        color = GPTClientTheme.colors.primary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 25.sp
                    )
                }
                // The close button is aligned to the end of the same Box, so it sits opposite the
                // title row.
                IconButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues),
                    onClick = popBackStack
                ) {
                    LabeledIcon(
                        painter = painterResource(R.drawable.ic_close),
                        label = stringResource(R.string.close)
                    )
                }
            }
        }
    )
}

@Composable
private fun TemperatureSlider(
    temperature: Float,
    onLocalTemperatureChange: (Float) -> Unit,
    onTemperatureChange: (Float) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "0",
            color = GPTClientTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            lineHeight = 19.sp
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The range 0f..1f matches the "0" and "1" labels on either side. Each drag value is
        // rounded before it reaches the model; for example, 0.456 becomes 45.6, which rounds to 46
        // and gives 0.46.
        Slider(
            value = temperature,
            onValueChange = { onLocalTemperatureChange(round(it)) },
            modifier = Modifier.weight(1f),
            valueRange = 0f..1f,
            onValueChangeFinished = { onTemperatureChange(temperature) },
            colors = SliderDefaults.colors(
                thumbColor = GPTClientTheme.colors.accent,
                activeTrackColor = GPTClientTheme.colors.accent,
                inactiveTrackColor = Color(0xFFE6E0E9)
            )
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = "1",
            color = GPTClientTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            lineHeight = 19.sp
        )
    }
}

// Rounds to two decimal places.
private fun round(number: Float): Float = (number * 100f).roundToInt() / 100f
