/*
 * Provides two fixed composable labels for the delete API key dialog's buttons: a cancel label in
 * the theme's accent color and a delete label in its destructive color. Both read their string and
 * color only when composed.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.deleteApiKey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

// Button contents of the delete API key dialog
object ComposableSingletonsDeleteApiKeyAlertDialog {
    /**
     * Typed as a RowScope extension so it can fill a Row-based content slot, such as a button's.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = GPTClientTheme.colors.accent,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            lineHeight = 20.sp
        )
    }

    /**
     * Uses the same text metrics as the cancel label. Only the string and the destructive color
     * differ, so restyle the two together.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.delete),
            color = GPTClientTheme.colors.destructive,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            lineHeight = 20.sp
        )
    }
}
