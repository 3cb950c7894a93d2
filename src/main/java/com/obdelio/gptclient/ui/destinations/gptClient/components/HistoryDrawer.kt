/*
 * Drawer for chat history whose top bar depends on the selection set. With nothing selected, it
 * shows a menu button and a DropdownMenu controlled by expanded and onExpandedChange. Otherwise
 * EditTopAppBar shows the selected count with clear, edit and delete actions. All state is
 * hoisted: the caller owns activeChatId, the selection set and the expanded flag, and these
 * composables report user actions through callbacks. The chat list takes the height left under the
 * bar.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.database.dbModels.Chat
import com.obdelio.gptclient.ui.components.TopAppBar
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.theme.GPTClientTheme

/**
 * Боковая панель с историей чатов: выбор, переименование и удаление чатов
 */
@Composable
fun HistoryDrawer(
    activeChatId: Long,
    onChatClick: (Long) -> Unit,
    chats: List<Chat>,
    selectedChatsIds: Set<Long>,
    onChatSelect: (Long) -> Unit,
    onSelectedChatsClear: () -> Unit,
    onDeleteChats: (Boolean) -> Unit,
    onEditChat: () -> Unit,
    onCloseDrawer: () -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
) {
    // statusBarsPadding keeps the bar below the status bar while the dark background still fills
    // the whole drawer.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(GPTClientTheme.colors.dark)
            .statusBarsPadding()
    ) {
        // The selection set alone decides the bar: empty gives the normal bar, one or more ids
        // give the edit bar.
        if (selectedChatsIds.isEmpty()) {
            TopAppBar(
                startItem = ComposableSingletonsHistoryDrawerKt.lambda_6,
                endItem = {
                    Column(it.padding(end = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues)) {
                        // The same expanded value is passed to the button's click handler and
                        // drives the DropdownMenu below it.
                        IconButton(
                            onClick = HistoryDrawerHistoryDrawerClosure1x1x1x1(onExpandedChange, expanded),
                            content = ComposableSingletonsHistoryDrawerKt.lambda_7
                        )
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = HistoryDrawerHistoryDrawerClosure2x1x1(onExpandedChange),
                        ) {
                            // The menu content receives whether any chats exist, along with the
                            // delete callback.
                            HistoryDrawerDropdownMenuClosure1x1x1(
                                chats.isNotEmpty(),
                                { HistoryDrawerHistoryDrawerClosure2x2x1(onDeleteChats)() }
                            )(this)
                        }
                    }
                }
            )
        } else {
            // The count comes from the set's size, so an id cannot be counted twice.
            EditTopAppBar(
                selectedCount = selectedChatsIds.size,
                onSelectedChatsClear = onSelectedChatsClear,
                onEditChat = onEditChat,
                onDeleteChats = HistoryDrawerHistoryDrawerClosure1x1x2x1(onDeleteChats)
            )
        }
        // weight(1f) gives the list all height left under the bar, so long histories scroll
        // instead of pushing the bar away.
        LazyColumn(
            modifier = Modifier.weight(1f),
            content = HistoryDrawerHistoryDrawerClosure2x3(
                chats,
                selectedChatsIds,
                onChatClick,
                onCloseDrawer,
                activeChatId,
                onChatSelect
            )
        )
    }
}

@Composable
private fun EditTopAppBar(
    selectedCount: Int,
    onSelectedChatsClear: () -> Unit,
    onEditChat: () -> Unit,
    onDeleteChats: () -> Unit,
) {
    TopAppBar(
        startItem = {
            Row(
                modifier = it.padding(start = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onSelectedChatsClear, content = ComposableSingletonsHistoryDrawerKt.lambda_2)
                // The transition reruns whenever the count changes, for example from 2 to 3 when
                // another chat is long-pressed.
                AnimatedContent(
                    targetState = selectedCount,
                    transitionSpec = { HistoryDrawerEditTopAppBarClosure1x1x1(this) },
                    label = "selectedCount"
                ) { count -> ComposableSingletonsHistoryDrawerKt.lambda_3(this, count) }
            }
        },
        endItem = {
            Row(modifier = it.padding(end = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues)) {
                // Editing needs exactly one chat, so its button appears only at a count of 1,
                // while delete shows for any count.
                if (selectedCount == 1) {
                    IconButton(onClick = onEditChat, content = ComposableSingletonsHistoryDrawerKt.lambda_4)
                }
                IconButton(onClick = onDeleteChats, content = ComposableSingletonsHistoryDrawerKt.lambda_5)
            }
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun NewChat(isSelecting: Boolean, onClick: () -> Unit) {
    // While chats are selected, the entry is disabled and drawn in the placeholder colour, so no
    // chat can be started mid-selection.
    Text(
        text = stringResource(R.string.plus_new_chat),
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .combinedClickable(enabled = !isSelecting, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        color = if (isSelecting) GPTClientTheme.colors.placeholder else GPTClientTheme.colors.white,
        style = GPTClientTheme.textStyles.bodySemiBold
    )
}

/**
 * Строка чата: долгое нажатие выделяет чат, а пока есть выделенные чаты, нажатие меняет выделение
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun Chat(
    name: String,
    onSelect: () -> Unit,
    isSelected: Boolean,
    isActive: Boolean,
    onClick: () -> Unit,
    selectedChatsIds: Set<Long>,
) {
    // The outer padding comes before clip, background and clickable, so the ripple and fill stay
    // inside the rounded, inset area. Whether a tap opens the chat or changes the selection
    // depends on the whole set, not on this row's isSelected.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(
                when {
                    // Selection takes precedence over active: a selected active chat shows the
                    // accent colour.
                    isSelected -> GPTClientTheme.colors.accent
                    isActive -> GPTClientTheme.colors.card
                    else -> GPTClientTheme.colors.dark
                }
            )
            .combinedClickable(
                onClick = { if (selectedChatsIds.isEmpty()) onClick() else onSelect() },
                onLongClick = onSelect
            )
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon switches to ic_check while the row is selected.
        Icon(
            painter = painterResource(if (isSelected) R.drawable.ic_check else R.drawable.ic_time),
            contentDescription = null,
            tint = GPTClientTheme.colors.white
        )
        Spacer(Modifier.width(8.dp))
        // Long names are cut to one line with an ellipsis, so every row keeps the same height.
        Text(
            text = name,
            color = GPTClientTheme.colors.white,
            style = GPTClientTheme.textStyles.body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
