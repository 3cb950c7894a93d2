/*
 * Renders the view model's temperature as semibold primary-colored text. The text comes from
 * toString, so the shown format depends on the value's type.
 */
package com.obdelio.gptclient.ui.destinations.settings

import androidx.compose.runtime.Composable

import com.obdelio.gptclient.ui.theme.GPTClientTheme

/**
 * Shows the current temperature value.
 */

internal class SettingsScreenSettingsScreenClosure11x1x3(
    private val viewModel: SettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        androidx.compose.material.Text(
            text = viewModel.temperature.toString(),
            color = GPTClientTheme.colors.primary,
            style = GPTClientTheme.textStyles.bodySemiBold
        )
    }
}
