/*
 * Shows a rounded error card whose title, message and single button are picked from the error
 * type, and which closes itself through the navigators. ApiKey and Limit have their own texts, and
 * every other error type falls back to the no-tokens texts. The button for Limit only pops the
 * root back stack, while every other type sends true back through resultNavigator to the screen
 * that opened the dialog. The close icon always pops without sending a result.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * Диалог ошибок ключа, лимита и токенов; кнопка ведёт к ключу там, где его нужно сменить
 */
@RootNavGraph
@Composable
fun ErrorAlertDialog(
    rootNavigator: RootNavigator,
    resultNavigator: ResultBackNavigator<Boolean>,
    errorType: ErrorType,
) {
    // ApiKey and Limit are matched explicitly and any other ErrorType gets the no-tokens pair, so
    // ApiKey gives invalid_api_key with its description.
    val (title, message) = when (errorType) {
        ErrorType.ApiKey -> R.string.invalid_api_key to R.string.invalid_api_key_description
        ErrorType.Limit -> R.string.limit_in_minute to R.string.limit_in_minute_description
        else -> R.string.you_not_have_tokens to R.string.you_not_have_tokens_description
    }
    // The flag chooses what the button does: Limit gives "ok" and false (close only), and ApiKey
    // or any other type gives change_key and true (report back).
    val (button, result) = when (errorType) {
        ErrorType.Limit -> R.string.ok to false
        else -> R.string.change_key to true
    }

    // Padding comes before clip and background, so the 20dp side margins stay outside the rounded
    // white card.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .background(GPTClientTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The close icon pops the root navigator whatever the error type, so the caller
            // receives no result.
            IconButton(
                onClick = { rootNavigator.popBackStack() },
                modifier = Modifier.align(Alignment.CenterEnd),
                content = ComposableSingletons.lambda1
            )
        }
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = GPTClientTheme.colors.primary,
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            lineHeight = 32.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(message),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = GPTClientTheme.colors.primary,
            style = GPTClientTheme.textStyles.body
        )
        Spacer(modifier = Modifier.height(24.dp))
        // With result true, navigateBack delivers true to the waiting screen; with false the
        // dialog only pops, so false itself is never sent as a result.
        Button(
            onClick = {
                if (result) resultNavigator.navigateBack(result = true) else rootNavigator.popBackStack()
            },
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = GPTClientTheme.colors.accent)
        ) {
            Text(text = stringResource(button), color = GPTClientTheme.colors.white)
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
