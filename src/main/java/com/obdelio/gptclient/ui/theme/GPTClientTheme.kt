package com.obdelio.gptclient.ui.theme

import androidx.compose.runtime.Composable

object GPTClientTheme {

    val colors: GPTClientColors
        @Composable
        get() = LocalGPTClientColors.current

    val textStyles: GPTClientTextStyle
        @Composable
        get() = LocalGPTClientTextStyles.current
}
