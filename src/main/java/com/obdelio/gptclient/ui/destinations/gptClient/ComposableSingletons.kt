package com.obdelio.gptclient.ui.destinations.gptClient

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.LabeledIcon
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import java.util.Locale

// Composable lambdas shared by the GPT client screen's top bar
@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsGptClientScreenKt {

    // Menu icon
    internal val `lambda-1`: @Composable () -> Unit = {
        LabeledIcon(
            painter = painterResource(id = R.drawable.ic_menu),
            label = stringResource(R.string.my_chats),
            tint = GPTClientTheme.colors.primary
        )
    }

    // Upper-cased app name title
    internal val `lambda-2`: @Composable (Modifier) -> Unit = { modifier ->
        Text(
            text = stringResource(id = R.string.app_name).uppercase(Locale.ROOT),
            modifier = modifier,
            color = GPTClientTheme.colors.primary,
            fontSize = 17.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 22.sp
        )
    }

    // Settings icon
    internal val `lambda-3`: @Composable () -> Unit = {
        LabeledIcon(
            painter = painterResource(id = R.drawable.ic_setting),
            label = stringResource(R.string.settings),
            tint = GPTClientTheme.colors.primary
        )
    }
}
