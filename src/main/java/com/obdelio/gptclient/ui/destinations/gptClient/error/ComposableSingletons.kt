package com.obdelio.gptclient.ui.destinations.gptClient.error

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

object ComposableSingletons {

    // Close icon tinted with the theme's primary color
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            tint = GPTClientTheme.colors.primary
        )
    }
}
