package com.obdelio.gptclient.ui.destinations.apiKey.addApiKey

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsAddApiKeyBottomSheetKt {
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            tint = GPTClientTheme.colors.primary,
        )
    }
}
