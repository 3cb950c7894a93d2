/*
 * Declares the composition local for app colors and the light palette used as its default. Any
 * composable reading GPTClientTheme.colors gets this palette unless an ancestor provides another
 * one.
 */
package com.obdelio.gptclient.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Static local: replacing the provided object recomposes the whole subtree. Changing individual
 * colors through updateColorsFrom only recomposes the readers of those colors.
 */
val LocalGPTClientColors: ProvidableCompositionLocal<GPTClientColors> =
    staticCompositionLocalOf { lightColors() }

/**
 * 16 неймингованных цветов приложения
 */

fun lightColors() = GPTClientColors(
    bg = Color(0xFFFFFFFF),
    white = Color(0xFFFFFFFF),
    primary = Color(0xFF000000),
    placeholder = Color(0xFFA7AFD5),
    divider = Color(0x1A837F96),
    tabInactive = Color(0xFFB2ADC5),
    destructive = Color(0xFFCE4949),
    blueGray = Color(0xFF566C9D),

    secondary = Color(0x852C3D56),
    surface = Color(0x2ED2C4ED),
    locked = Color(0xFFE1E4ED),
    green = Color(0xFF69B59E),

    textField = Color(0x2EC4CDED),
    accent = Color(0xFF936AF9),
    card = Color(0xFF353542),
    dark = Color(0xFF202123)
)
