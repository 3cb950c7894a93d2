/*
 * Keeps two composable lambdas as object properties, one per context-depth sheet, so each is built
 * once and then reused: a bare close icon and a labelled close icon, both in the theme's secondary
 * colour.
 */
package com.obdelio.gptclient.ui.destinations.settings.contextDepth

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.LabeledIcon
import com.obdelio.gptclient.ui.theme.GPTClientTheme

internal object ComposableSingletons {
    internal object ContextDepthBottomSheetSingletons {
        /**
         * Icon only; with a null description, accessibility services treat it as decorative.
         */
        internal val lambda1: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = GPTClientTheme.colors.secondary,
            )
        }
    }

    internal object ContextDepthInfoBottomSheetSingletons {
        /**
         * Labelled variant; the label comes from string resources, so it follows the device
         * locale.
         */
        internal val lambda1: @Composable () -> Unit = {
            LabeledIcon(
                painter = painterResource(R.drawable.ic_close),
                label = stringResource(R.string.close),
                tint = GPTClientTheme.colors.secondary,
            )
        }
    }
}
