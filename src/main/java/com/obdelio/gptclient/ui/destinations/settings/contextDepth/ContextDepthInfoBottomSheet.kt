/*
 * Shows an informational bottom sheet about context depth, made of a title bar with a trailing
 * icon button and a paragraph of description text. The public composable, registered with
 * RootNavGraph, reads the modal bottom sheet state from a composition local and remembers a
 * coroutine scope. The system back gesture and the icon button each launch a coroutine that is
 * handed that state. The private overload only lays out content and receives the dismiss action as
 * a callback, so it holds no state of its own.
 */
package com.obdelio.gptclient.ui.destinations.settings.contextDepth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.obdelio.gptclient.utils.LocalModalBottomSheetState
import kotlinx.coroutines.launch

@RootNavGraph
@Composable
fun ContextDepthInfoBottomSheet() {
    // The scope is tied to this composition, so coroutines launched from the handlers are
    // cancelled once the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The state comes from whichever provider of LocalModalBottomSheetState sits above this
    // composable in the tree.
    val state = LocalModalBottomSheetState.current

    // While this composable is composed, BackHandler consumes system back events and routes them
    // to the launched block.
    BackHandler {
        coroutineScope.launch(block = ContextDepthInfoBottomSheetContextDepthInfoBottomSheetClosure1x1(state))
    }

    ContextDepthInfoBottomSheet(
        popBackStack = {
            coroutineScope.launch(block = ContextDepthInfoBottomSheetContextDepthInfoBottomSheetClosure2x1(state))
        },
    )
}

@Composable
private fun ContextDepthInfoBottomSheet(popBackStack: () -> Unit) {
    // Background is applied before navigationBarsPadding, so the colour also fills the padded
    // strip behind the navigation bar.
    Column(
        modifier = Modifier
            .background(GPTClientTheme.colors.bg)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopAppBar(popBackStack)
        Spacer(modifier = Modifier.height(9.dp))
        Text(
            text = stringResource(R.string.context_depth_description),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = GPTClientTheme.colors.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight(400),
            lineHeight = 22.sp,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun TopAppBar(popBackStack: () -> Unit) {
    // This is fully qualified because the private TopAppBar declared here shadows the material
    // one, and an unqualified call would recurse into itself.
    androidx.compose.material.TopAppBar(
        backgroundColor = Color.Transparent,
        elevation = TopAppBarDefaults.ZeroDp,
        contentPadding = PaddingValues(TopAppBarDefaults.ZeroDp),
    ) {
        // The Box fills the bar, so the title and the button can align to opposite edges
        // independently.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier
                    .padding(start = TopAppBarDefaults.DefaultTitleTextHorizontalPaddingValues)
                    .align(alignment = Alignment.CenterStart),
                text = stringResource(R.string.context_depth),
                color = GPTClientTheme.colors.primary,
                style = GPTClientTheme.textStyles.h2
            )

            IconButton(
                modifier = Modifier
                    .padding(TopAppBarDefaults.DefaultButtonHorizontalPaddingValues)
                    .align(alignment = Alignment.CenterEnd),
                onClick = popBackStack
            ) { ComposableSingletons.ContextDepthInfoBottomSheetSingletons.lambda1() }
        }
    }
}
