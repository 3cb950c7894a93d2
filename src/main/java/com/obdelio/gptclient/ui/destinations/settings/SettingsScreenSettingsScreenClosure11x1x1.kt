/*
 * Renders the view model's model name as semibold text in the theme's primary color. Because the
 * value goes straight into Text, it must be a String, and it is read again on each recomposition.
 */
package com.obdelio.gptclient.ui.destinations.settings

import androidx.compose.runtime.Composable

import com.obdelio.gptclient.ui.theme.GPTClientTheme

/**
 * Shows the selected model name.
 */

internal class SettingsScreenSettingsScreenClosure11x1x1(
    private val viewModel: SettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        androidx.compose.material.Text(
            text = viewModel.model,
            color = GPTClientTheme.colors.primary,
            style = GPTClientTheme.textStyles.bodySemiBold
        )
    }
}
