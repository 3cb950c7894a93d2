/*
 * Gives composables access to the app's colors and text styles through composition locals. The
 * wrapper function installs a ripple as the default click indication. Once per system UI
 * controller, it also makes the status and navigation bars transparent with dark icons, then runs
 * the content.
 */
package com.obdelio.gptclient.ui.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

object GPTClientTheme {

    val colors: GPTClientColors
        @Composable
        get() = LocalGPTClientColors.current

    val textStyles: GPTClientTextStyle
        @Composable
        get() = LocalGPTClientTextStyles.current
}

/**
 * Only LocalIndication is provided here, so colors and text styles come from their locals'
 * defaults unless an outer provider sets them.
 */
@Composable
fun GPTClientTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalIndication provides ripple()
    ) {
        val systemUiController = rememberSystemUiController()

        // Keyed on the controller, so the bar setup runs once and again only if a different
        // controller instance is remembered.
        LaunchedEffect(systemUiController) {
            // Semi-transparent black scrim used when dark icons can't be applied
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = true,
                transformColorForLightContent = { Color(0x66000000) }
            )

            systemUiController.isNavigationBarContrastEnforced = true

            // Branches on the value just assigned: transparent when contrast enforcement reports
            // true, otherwise a mostly opaque white.
            if (systemUiController.isNavigationBarContrastEnforced) {
                systemUiController.setNavigationBarColor(
                    color = Color.Transparent,
                    darkIcons = true,
                    transformColorForLightContent = { Color(0x66000000) }
                )
            } else {
                systemUiController.setNavigationBarColor(
                    color = Color(0xE6FFFFFF),
                    darkIcons = true,
                    transformColorForLightContent = { Color(0x66000000) }
                )
            }
        }

        // Called inside the provider so every descendant gets the ripple indication.
        content()
    }
}
