/*
 * Shows a confirmation dialog for deleting an API key: a rounded column with a question, a warning
 * and Cancel/Delete buttons. The public composable sits on the root navigation graph and turns its
 * navigators into two plain callbacks. The private overload draws the content, and ActionButtons
 * wires those callbacks to the buttons. Cancel pops the root back stack, while Delete launches a
 * coroutine that is handed the result navigator.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.deleteApiKey

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.ramcosta.composedestinations.result.ResultBackNavigator

import kotlinx.coroutines.launch

@RootNavGraph
@Composable
fun DeleteApiKeyAlertDialog(
    rootNavigator: RootNavigator,
    resultNavigator: ResultBackNavigator<Boolean>
) {
    // The scope survives recomposition and is cancelled when the dialog leaves the composition, so
    // a running launch stops if the dialog is dismissed first.
    val coroutineScope = rememberCoroutineScope()

    // Each Delete press starts a new coroutine, so repeated taps launch repeated blocks; the
    // drawing code below sees only lambdas, never the navigators.
    DeleteApiKeyAlertDialog(
        deleteApiKey = { coroutineScope.launch(block = DeleteApiKeyAlertDialogDeleteApiKeyAlertDialogClosure1x1(resultNavigator)) },
        popBackStack = { rootNavigator.popBackStack() }
    )
}

@Composable
private fun DeleteApiKeyAlertDialog(
    deleteApiKey: () -> Unit,
    popBackStack: () -> Unit
) {
    // Clipping before the background cuts the fill to the 28dp corners; with the order reversed
    // the corners would be painted square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .background(GPTClientTheme.colors.bg)
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(id = R.string.delete_api_key_question),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = GPTClientTheme.colors.primary,
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            lineHeight = 32.sp,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(id = R.string.this_action_can_not_be_cancel),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = GPTClientTheme.colors.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp,
        )

        // This 8dp plus the row's 8dp padding gives 16dp above the buttons, and the last spacer
        // mirrors it below.
        Spacer(modifier = Modifier.height(8.dp))

        ActionButtons(popBackStack = popBackStack, deleteApiKey = deleteApiKey)

        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun ActionButtons(
    popBackStack: () -> Unit,
    deleteApiKey: () -> Unit
) {
    // End arrangement pushes both buttons right, with Cancel first so Delete sits at the far edge.
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Dismisses the dialog without sending any result back.
        TextButton(
            onClick = popBackStack,
            content = { Text(text = stringResource(id = R.string.cancel), color = GPTClientTheme.colors.primary) }
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Nothing here pops the back stack on Delete.
        TextButton(
            onClick = { deleteApiKey() },
            content = { Text(text = stringResource(id = R.string.delete), color = GPTClientTheme.colors.primary) }
        )
    }
}
