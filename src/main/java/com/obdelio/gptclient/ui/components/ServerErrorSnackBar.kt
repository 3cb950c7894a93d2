/*
 * Shows a destructive-coloured snackbar at the top of its area, but only while the error type is
 * Server. Null and every other type render nothing. The caller holds the error state: both the
 * close button and the timer report null through onErrorChange, and the caller then passes the new
 * value back in. The private label extension turns an error type into user-facing text from string
 * resources.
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

@Composable
fun ServerErrorSnackBar(
    type: ErrorType?,
    onErrorChange: (ErrorType?) -> Unit,
    modifier: Modifier
) {
    // A server error dismisses itself after three seconds.
    LaunchedEffect(type) {
        // The effect is keyed on type, so a change of type cancels a pending delay. If the error
        // becomes null or another type within three seconds, onErrorChange is not called from
        // here.
        if (type == ErrorType.Server) {
            delay(3_000L)
            onErrorChange(null)
        }
    }

    if (type == ErrorType.Server) {
        // The box keeps the caller's modifier, adds 8 dp side padding and fills the space. The
        // snackbar's own TopCenter alignment overrides the box's TopStart.
        Box(
            modifier = modifier
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .background(color = Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            Snackbar(
                modifier = Modifier.align(Alignment.TopCenter),
                action = {
                    IconButton(onClick = { onErrorChange(null) }) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            tint = GPTClientTheme.colors.white,
                        )
                    }
                },
                shape = RoundedCornerShape(12.dp),
                backgroundColor = GPTClientTheme.colors.destructive,
                content = {
                    Text(
                        text = ErrorType.Server.label(),
                        style = GPTClientTheme.textStyles.body,
                        color = GPTClientTheme.colors.white
                    )
                }
            )
        }
    }
}

/** Текст ошибки для пользователя. */
@Composable
private fun ErrorType.label(): String = stringResource(
    when (this) {
        // With no else branch, this when must cover every ErrorType. Adding a type stops
        // compilation until it gets a string.
        ErrorType.Network -> R.string.check_internet_connection
        ErrorType.NoTokens -> R.string.you_not_have_tokens
        ErrorType.Limit -> R.string.limit_in_minute
        ErrorType.Server -> R.string.server_error
        ErrorType.ApiKey -> R.string.invalid_api_key
    }
)
