/*
 * Shows a snackbar at the top asking the user to check the internet connection while the given
 * error is the network error. The caller owns the error state: this composable only reads it and
 * asks for it to be cleared by passing null to the callback. The snackbar goes away only once the
 * caller applies that null.
 */
package com.obdelio.gptclient.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import kotlinx.coroutines.delay

/**
 * [Snackbar], показывающий информацию об ошибке подключения к сети
 * и самопроизвольно исчезающий через 3 секунды.
 * 
 * @param error Тип ошибки, переданный для определения, отображать [Snackbar] или нет.
 * @param onErrorChange Обратный вызов на изменение [error].
 * @param modifier [Modifier].
 */
@Composable
fun NetworkConnectionErrorSnackBar(
    error: ErrorType?,
    onErrorChange: (ErrorType?) -> Unit,
    modifier: Modifier,
) {
    // The effect is keyed on error, so each new value cancels any pending timer and starts again;
    // leaving composition also cancels it.
    LaunchedEffect(error) {
        if (error == ErrorType.Network) {
            // After 3000 ms the error is cleared. If error changes first, this coroutine is
            // cancelled and the call never happens.
            delay(3000)
            onErrorChange(null)
        }
    }

    // Any other error type, or null, renders nothing.
    if (error == ErrorType.Network) {
        // The full-size transparent box lets the snackbar sit at the top center of the area the
        // caller's modifier gives it.
        Box(
            modifier = modifier
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // The close action clears the error at once, just as the timer would. Once the caller
            // applies the null, the changed key cancels the pending delay.
            Snackbar(
                modifier = Modifier.align(Alignment.TopCenter),
                action = {
                    IconButton(
                        onClick = { onErrorChange(null) }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            tint = Color.White,
                            modifier = Modifier,
                            contentDescription = null
                        )
                    }
                },
                shape = RoundedCornerShape(12.dp),
                backgroundColor = GPTClientTheme.colors.destructive,
            ) {
                Text(
                    text = stringResource(R.string.check_internet_connection),
                    color = Color.White
                )
            }
        }
    }
}
