/*
 * Renders the view model's context depth as semibold primary-colored text. The text comes from
 * toString, so the shown format depends on the value's type.
 */
package com.obdelio.gptclient.ui.destinations.settings

import androidx.compose.runtime.Composable

import com.obdelio.gptclient.ui.theme.GPTClientTheme

/**
 * Shows the current context depth value.
 */

internal class SettingsScreenSettingsScreenClosure11x1x5(
    private val viewModel: SettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        androidx.compose.material.Text(
            text = viewModel.contextDepth.toString(),
            color = GPTClientTheme.colors.primary,
            style = GPTClientTheme.textStyles.bodySemiBold
        )
    }
}
