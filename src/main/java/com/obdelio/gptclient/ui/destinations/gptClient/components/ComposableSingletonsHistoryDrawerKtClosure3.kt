/*
 * Singleton composable that shows an index as plain text in the theme's white color and h2 style;
 * for example, index 3 renders as "3". It does not use the AnimatedVisibilityScope parameter.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.obdelio.gptclient.ui.theme.GPTClientTheme

internal object ComposableSingletonsHistoryDrawerKtClosure3 : @Composable (AnimatedVisibilityScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, index: Int) {
        Text(
            text = index.toString(),
            color = GPTClientTheme.colors.white,
            style = GPTClientTheme.textStyles.h2,
        )
    }
}
