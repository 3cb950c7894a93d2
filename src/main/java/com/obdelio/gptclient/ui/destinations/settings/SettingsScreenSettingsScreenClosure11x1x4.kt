/*
 * Builds an info icon inside a row and calls the supplied navigation callback when the icon is
 * tapped. The tap area and its ripple are limited to a circle around the icon.
 */
package com.obdelio.gptclient.ui.destinations.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.LabeledIcon
import com.obdelio.gptclient.ui.theme.GPTClientTheme

/**
 * Info icon that opens the context depth explanation bottom sheet.
 */

internal class SettingsScreenSettingsScreenClosure11x1x4(
    private val navigateToContextDepthInfoBottomSheet: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row {
            // This fixed 11 dp gap sits before the icon inside this row, pushing the icon away
            // from the row's left edge.
            Spacer(Modifier.width(11.dp))
            // Clip comes before clickable, so both the tap target and the bounded ripple are cut
            // to the circle. The interaction source is remembered, so the same instance is kept
            // across recompositions instead of a new one being made each time.
            LabeledIcon(
                painter = painterResource(R.drawable.ic_info),
                label = stringResource(R.string.info),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true),
                        onClick = { navigateToContextDepthInfoBottomSheet() }
                    ),
                tint = GPTClientTheme.colors.placeholder
            )
        }
    }
}
