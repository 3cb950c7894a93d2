/*
 * Stores the close-icon composable for the contacts sheet as an object property, so the lambda is
 * created once and then reused.
 */
package com.obdelio.gptclient.ui.destinations.settings.contacts

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

internal object ComposableSingletons {
    internal object ContactsBottomSheetSingletons {
        /**
         * Draws the close icon in the theme's secondary colour; the null description marks it as
         * decorative for accessibility services.
         */
        internal val lambda1: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = GPTClientTheme.colors.secondary,
            )
        }
    }
}
