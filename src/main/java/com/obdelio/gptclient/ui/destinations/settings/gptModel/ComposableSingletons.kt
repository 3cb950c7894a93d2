/*
 * Holds a composable lambda, created once, that draws a close icon labelled with the close string
 * and tinted with the theme's primary colour.
 */
package com.obdelio.gptclient.ui.destinations.settings.gptModel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.LabeledIcon
import com.obdelio.gptclient.ui.theme.GPTClientTheme

object ComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        LabeledIcon(painter = painterResource(id = R.drawable.ic_close), label = stringResource(R.string.close), tint = GPTClientTheme.colors.primary)
    }
}
