/*
 * Draws a themed Material switch that is bound to the view model's pro-settings flag and sends
 * each toggle back to the view model.
 */
package com.obdelio.gptclient.ui.destinations.settings

import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable

import com.obdelio.gptclient.ui.theme.GPTClientTheme

/**
 * Switch that turns the pro settings on and off; turning them off restores the defaults.
 */

internal class SettingsScreenSettingsScreenClosure11x1x2(
    private val viewModel: SettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null flag shows as off. The positional colors are, in order: checked thumb, checked
        // track, checked track alpha (1.0, fully opaque), unchecked thumb and unchecked track.
        androidx.compose.material.Switch(
            checked = viewModel.proSettingsIsActive ?: false,
            onCheckedChange = { proSettingsIsActive ->
                viewModel.onProSettingsIsActiveChange(proSettingsIsActive)

                if (!proSettingsIsActive) {
                    // This runs only when the switch is turned off, and only after the new state
                    // has been forwarded.
                    viewModel.setDefaultProSettings()
                }
            },
            colors = SwitchDefaults.colors(
                GPTClientTheme.colors.white,
                GPTClientTheme.colors.accent,
                1.0f,
                GPTClientTheme.colors.white,
                GPTClientTheme.colors.placeholder
            )
        )
    }
}
