/*
 * Shows a bottom sheet where the user picks a whole number from 1 to 15 on a platform NumberPicker
 * embedded in Compose. The public entry point gets the view model from Hilt and the sheet state
 * from a composition local. It gives the private layout a callback that launches a coroutine
 * holding that state, and system back launches a similar one. Picker changes go to
 * model.onLocalContextDepthChange, and the ready button sends model.contextDepth to
 * model.onContextDepthChange. The layout then runs the callback once model.isEnded turns true.
 */
package com.obdelio.gptclient.ui.destinations.settings.contextDepth

import android.view.ContextThemeWrapper
import android.widget.NumberPicker
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.obdelio.gptclient.utils.LocalModalBottomSheetState
import kotlinx.coroutines.launch

@RootNavGraph
@Composable
fun ContextDepthBottomSheet(model: ContextDepthViewModel = hiltViewModel()) {
    // The scope belongs to this composition, so coroutines launched from the back handler or the
    // close callback are cancelled if the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val state = LocalModalBottomSheetState.current

    // While this composable is composed, system back is taken here and does not reach the default
    // handler. It launches a block built from the sheet state.
    BackHandler(onBack = {
        coroutineScope.launch(block = ContextDepthBottomSheetContextDepthBottomSheetClosure1x1(state))
    })

    ContextDepthBottomSheet(model) {
        coroutineScope.launch(block = ContextDepthBottomSheetContextDepthBottomSheetClosure2x1(state))
    }
}

@Composable
private fun ContextDepthBottomSheet(model: ContextDepthViewModel, popBackStack: () -> Unit) {
    // The effect is keyed on isEnded, so it restarts each time the flag changes, including on
    // first composition. The check means only the true state calls popBackStack.
    LaunchedEffect(model.isEnded) {
        if (model.isEnded) popBackStack()
    }

    Column(
        modifier = Modifier.background(GPTClientTheme.colors.bg).navigationBarsPadding()
    ) {
        TopAppBar(popBackStack)

        Box(modifier = Modifier.fillMaxWidth()) {
            // Reading contextDepth here recomposes the box when it changes. The picker uses number
            // only when its view is first built, because no update block is given.
            val contextDepth = model.contextDepth

            // clipToBounds keeps whatever drawWithContent draws inside the row's bounds.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clipToBounds()
                    .drawWithContent(ContextDepthBottomSheetContextDepthBottomSheetClosure5x1x1),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                MessageCountPicker(
                    changeValue = model::onLocalContextDepthChange,
                    number = contextDepth
                )
            }
        }

        Divider(
            color = GPTClientTheme.colors.divider,
            thickness = 1.dp,
        )

        // The ready button commits the value contextDepth holds at the moment of the click, which
        // is the last one the picker reported through onLocalContextDepthChange.
        BottomAppBar { model.onContextDepthChange(model.contextDepth) }
    }
}

@Composable
private fun TopAppBar(popBackStack: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().background(GPTClientTheme.colors.bg)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.context_messages_count),
                modifier = Modifier
                    .padding(vertical = 18.dp)
                    .padding(start = TopAppBarDefaults.DefaultTitleTextHorizontalPaddingValues)
                    .weight(1f),
                color = GPTClientTheme.colors.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight(600),
                lineHeight = 20.sp,
            )

            Spacer(Modifier.width(16.dp))

            IconButton(
                modifier = Modifier.padding(TopAppBarDefaults.DefaultButtonHorizontalPaddingValues),
                onClick = popBackStack
            ) { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
        }
    }
}

@Composable
private fun BottomAppBar(selectNumber: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 82.dp)
            .background(GPTClientTheme.colors.white)
    ) {
        // The interaction source is remembered so the same instance, and its ripple state,
        // survives recomposition.
        val source = remember { MutableInteractionSource() }

        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .clip(RoundedCornerShape(50.dp))
                .background(GPTClientTheme.colors.accent)
                .clickable(
                    interactionSource = source,
                    indication = ripple(),
                    onClick = { selectNumber() }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.ready),
                modifier = Modifier.padding(start = 16.dp, top = 7.dp, end = 15.dp, bottom = 8.dp),
                color = GPTClientTheme.colors.white,
                fontSize = 15.sp,
                fontWeight = FontWeight(600),
                lineHeight = 19.sp,
            )
        }
    }
}

@Composable
private fun MessageCountPicker(changeValue: (Int) -> Unit, number: Int) {
    // The listener is attached once, inside the factory, so it reads the callback through this
    // state holder. Without it, a later changeValue would be ignored and the first one kept.
    val currentChangeFutureValue = rememberUpdatedState(changeValue)

    // AndroidView runs the factory once to create the view. Later recompositions with a new number
    // do not change the shown value.
    AndroidView(factory = { context ->
        NumberPicker(ContextThemeWrapper(context, R.style.Theme_GPTClient_NumberPicker)).apply {
            // maxValue is set before minValue and value, so the range 1 to 15 inclusive is in
            // place before the starting value is applied.
            maxValue = 15
            minValue = 1
            value = number

            setOnValueChangedListener(ContextDepthBottomSheetMessageCountPickerClosure1x1x1x1(currentChangeFutureValue))
        }
    })
}
