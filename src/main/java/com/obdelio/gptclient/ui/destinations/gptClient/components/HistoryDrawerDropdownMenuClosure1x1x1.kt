/*
 * Renders one dropdown-menu row as a class implementing the composable ColumnScope content lambda,
 * whose scope argument is never used. The row shows an icon, a gap and a localized label,
 * vertically centred. The single isActive flag drives both whether the row responds to taps and
 * the colours of the icon and text, and a tap calls the stored callback with no arguments.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

// "Clear chat history" entry of the drawer's dropdown menu; greyed out and not clickable while inactive.
internal class HistoryDrawerDropdownMenuClosure1x1x1(
    private val isActive: Boolean,
    private val navigateToDeleteChatsAlertDialog: () -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Passing isActive as enabled makes clickable ignore taps and show no ripple when
        // inactive; the interaction source is remembered so the same instance survives
        // recomposition.
        Row(
            modifier = Modifier
                .clickable(
                    indication = ripple(bounded = true),
                    enabled = isActive,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { navigateToDeleteChatsAlertDialog() }
                )
                .padding(horizontal = 14.dp, vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description leaves accessibility to the label; the destructive tint
            // appears only when the row is active.
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = null,
                tint = if (isActive) GPTClientTheme.colors.destructive else GPTClientTheme.colors.placeholder
            )
            Spacer(Modifier.width(8.dp))

            // The inactive label takes the same placeholder colour as the icon, so both dim
            // together.
            Text(
                text = stringResource(R.string.clear_chat_history),
                color =
                if (isActive) GPTClientTheme.colors.primary else GPTClientTheme.colors.placeholder,
                style = GPTClientTheme.textStyles.body
            )
        }
    }
}
