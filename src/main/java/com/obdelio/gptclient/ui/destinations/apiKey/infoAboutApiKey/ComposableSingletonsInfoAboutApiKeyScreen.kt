/*
 * Supplies two fixed composable pieces for the API key info screen: a back-arrow LabeledIcon
 * tinted with the primary color, and an instruction title. The title's placement comes from a
 * Modifier that the caller passes in.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.infoAboutApiKey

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

// Back icon and title of the API key info screen
object ComposableSingletonsInfoAboutApiKeyScreen {
    internal val lambda_1: @Composable () -> Unit = {
        LabeledIcon(
            painter = painterResource(R.drawable.ic_arrow_back),
            label = stringResource(R.string.back),
            tint = GPTClientTheme.colors.primary
        )
    }

    /**
     * The modifier is taken as a parameter so the host screen can position the title. Nothing here
     * sets its size or alignment.
     */
    internal val lambda_2: @Composable (Modifier) -> Unit = { modifier ->
        Text(
            text = stringResource(R.string.instruction),
            modifier = modifier,
            color = GPTClientTheme.colors.primary,
            fontSize = 17.sp,
            fontWeight = FontWeight(600),
            lineHeight = 22.sp
        )
    }
}
