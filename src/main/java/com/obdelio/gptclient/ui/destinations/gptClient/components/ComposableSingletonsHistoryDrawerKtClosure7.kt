package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

internal object ComposableSingletonsHistoryDrawerKtClosure7 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_more),
            contentDescription = null,
            tint = GPTClientTheme.colors.white,
        )
    }
}
