package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

internal object `ComposableSingletons$ChatKt` {
    // Start lambda 1 in Chat.kt
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }
    // End lambda 1 in Chat.kt

    // Start lambda 2 in Chat.kt
    internal val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.empty_messages),
            color = GPTClientTheme.colors.secondary,
            fontSize = 15.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
    }
    // End lambda 2 in Chat.kt
}
