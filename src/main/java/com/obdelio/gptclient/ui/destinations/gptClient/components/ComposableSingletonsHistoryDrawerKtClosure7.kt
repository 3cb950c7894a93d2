/*
 * Singleton composable for the more action. It shows a LabeledIcon with the ic_more drawable, the
 * localized more label and the theme's white tint. It takes no parameters, so one instance serves
 * every caller.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.LabeledIcon
import com.obdelio.gptclient.ui.theme.GPTClientTheme

internal object ComposableSingletonsHistoryDrawerKtClosure7 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LabeledIcon(
            painter = painterResource(R.drawable.ic_more),
            label = stringResource(R.string.more),
            tint = GPTClientTheme.colors.white,
        )
    }
}
