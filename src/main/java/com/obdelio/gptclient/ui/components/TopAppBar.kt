/*
 * Wraps Material's TopAppBar in a transparent, flat, unpadded bar kept below the status bar, and
 * lays out three caller-supplied slots in a full-size Box, passing each a Modifier already aligned
 * to start, center or end that the slot must apply.
 */
package com.obdelio.gptclient.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    startItem: @Composable ((Modifier) -> Unit) = {},
    middleItem: @Composable ((Modifier) -> Unit) = {},
    endItem: @Composable ((Modifier) -> Unit) = {}
) {
    // The caller's modifier goes to the inner Box, not this bar, so it cannot remove the
    // status-bar inset.
    TopAppBar(
        modifier = Modifier.statusBarsPadding(),
        backgroundColor = Color.Transparent,
        elevation = TopAppBarDefaults.ZeroDp,
        contentPadding = PaddingValues(TopAppBarDefaults.ZeroDp),
        content = {
            Box(
                modifier = modifier.fillMaxSize(),
            ) {
                // Box draws later children on top, so where slots overlap the end item covers the
                // others.
                startItem(Modifier.align(Alignment.CenterStart))
                middleItem(Modifier.align(Alignment.Center))
                endItem(Modifier.align(Alignment.CenterEnd))
            }
        }
    )
}
