/*
 * Keeps one composable lambda in a singleton object, so it is created once and every use shares
 * that instance. The lambda draws the close icon with its text label.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.addApiKey

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.LabeledIcon
import com.obdelio.gptclient.ui.theme.GPTClientTheme

@Suppress("ObjectPropertyName")
internal object ComposableSingletonsAddApiKeyBottomSheetKt {
    /**
     * The painter and label are resolved at each composition, so the label follows the current
     * configuration. The tint is read from GPTClientTheme.colors each time the lambda runs.
     */
    val `lambda-1`: @Composable () -> Unit = {
        LabeledIcon(
            painter = painterResource(id = R.drawable.ic_close),
            label = stringResource(R.string.close),
            tint = GPTClientTheme.colors.primary,
        )
    }
}
