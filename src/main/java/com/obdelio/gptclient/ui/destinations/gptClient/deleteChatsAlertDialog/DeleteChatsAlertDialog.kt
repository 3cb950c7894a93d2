/*
 * Shows a confirmation dialog for deleting chats as a root navigation destination. The public
 * composable turns its two navigators into plain callbacks and passes them to a private layout
 * that knows nothing about navigation. The cancel button pops the root back stack. The delete
 * button launches a coroutine that runs a block built from the result navigator and the flag. The
 * same flag chooses which title and message pair the dialog shows.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.deleteChatsAlertDialog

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
import androidx.compose.runtime.remember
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

/**
 * Navigation entry point; both navigators come from the destination framework, and isDeleteAll
 * comes from the navigation arguments.
 */
@RootNavGraph
@Composable
fun DeleteChatsAlertDialog(
    rootNavigator: RootNavigator,
    resultNavigator: ResultBackNavigator<Boolean>,
    isDeleteAll: Boolean
) {
    // This scope is tied to the dialog's composition, so work launched here is cancelled if the
    // dialog leaves composition first.
    val coroutineScope = rememberCoroutineScope()
    // The call goes to the private overload because the argument types differ, so it is not
    // recursion.
    DeleteChatsAlertDialog(
        deleteChats = {
            coroutineScope.launch(
                block = DeleteChatsAlertDialogDeleteChatsAlertDialogClosure1x1(resultNavigator, isDeleteAll)
            )
        },
        popBackStack = {
            rootNavigator.popBackStack()
        },
        isDeleteAll = isDeleteAll
    )
}

@Composable
private fun DeleteChatsAlertDialog(
    deleteChats: () -> Unit,
    popBackStack: () -> Unit,
    isDeleteAll: Boolean
) {
    // Keyed on isDeleteAll, so the pair of string resource ids is rebuilt only when the flag
    // changes. For example, false gives the selected-chats question and its warning, while true
    // gives the clear-history pair.
    val (title, message) = remember(isDeleteAll) {
        if (!isDeleteAll) {
            R.string.delete_selected_chats_questions to R.string.this_action_can_not_be_cancel
        } else {
            R.string.clear_chat_history_question to R.string.chats_can_not_be_restore
        }
    }
    // The clip comes before the background, so the white fill follows the 28dp rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(28.dp))
            .background(color = GPTClientTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(title),
            color = GPTClientTheme.colors.primary,
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            lineHeight = 32.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(message),
            color = GPTClientTheme.colors.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Callbacks pass straight through, so this layout holds no navigation state of its own.
        ActionButtons(popBackStack = popBackStack, deleteChats = deleteChats)
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun ActionButtons(
    popBackStack: () -> Unit,
    deleteChats: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cancel only pops the back stack and never calls deleteChats.
        TextButton(onClick = popBackStack) { Text(text = stringResource(R.string.cancel)) }
        Spacer(modifier = Modifier.width(8.dp))
        // The lambda reads deleteChats when clicked, so it always invokes whichever callback was
        // supplied by the latest recomposition.
        TextButton(onClick = { deleteChats() }) {
            Text(
                text = stringResource(R.string.delete)
            )
        }
    }
}
