/*
 * Fixed dp spacing values for top app bar buttons, title text and zero padding.
 */
package com.obdelio.gptclient.ui.components

import androidx.compose.ui.unit.dp

object TopAppBarDefaults {
    val DefaultButtonHorizontalPaddingValues = 8.dp
    val DefaultTitleTextHorizontalPaddingValues = 20.dp
    val ZeroDp = 0.dp
}
