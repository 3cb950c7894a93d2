/*
 * Declares the text-style composition local, defaulting to GPTClientTextStyle's built-in styles.
 */
package com.obdelio.gptclient.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalGPTClientTextStyles: ProvidableCompositionLocal<GPTClientTextStyle> =
    staticCompositionLocalOf { GPTClientTextStyle() }
