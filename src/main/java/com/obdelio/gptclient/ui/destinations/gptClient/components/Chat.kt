/*
 * Renders a chat screen: a reversed lazy list of user and AI messages, or a model-picker card when
 * the list is empty, above an input bar with a send/stop button. Chat holds the coroutine scope
 * and list state that the messages list and the input bar share. Sending scrolls the list back to
 * item 0 and forwards to the caller's sendRequestText, while the button itself flips
 * openAiIsActive. Message picks QuestionItem or AiItem by type, and isScrollingUp compares
 * successive list positions to decide when the scroll-down button fades in.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.obdelio.gptclient.R
import com.obdelio.gptclient.database.dataStore.GPTModel
import com.obdelio.gptclient.database.dbModels.Message
import com.obdelio.gptclient.ui.components.LabeledIcon
import com.obdelio.gptclient.ui.destinations.gptClient.MessageType
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.obdelio.gptclient.ui.utils.clearFocusOnKeyboardDismiss
import kotlinx.coroutines.launch

/**
 * Top-level chat layout; every value comes from the caller, and the only local state is the
 * coroutine scope and the lazy list state, which the scroll-down button, the list and the text
 * field's send action all share.
 */
@Composable
fun Chat(
    text: TextFieldValue,
    onTextChange: (TextFieldValue) -> Unit,
    sendRequestText: () -> Unit,
    paddingValues: PaddingValues,
    messages: List<Message>?,
    navigateToChangeGPTModelBottomSheet: () -> Unit,
    gptModel: GPTModel,
    chatGPTModel: GPTModel,
    openAiIsActive: Boolean,
    onOpenAiIsActiveStateChange: (Boolean) -> Unit,
    apiKey: String?,
) {
    // The same scope launches the scroll in both the scroll-down button's handler and the wrapped
    // send action, so those scrolls are tied to this composable's lifetime.
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // imePadding lifts the whole column above the soft keyboard, so the input bar stays visible
    // while typing.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Three cases: null draws no list and no empty state, so the input bar sits directly under
        // the top padding; a non-empty list fills the remaining height via weight(1f); an empty
        // list shows EmptyMessages with the same weight.
        when {
            messages == null -> {

            }
            messages.isNotEmpty() -> {
                Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    // Fades in only when the list can still move toward item 0 and isScrollingUp
                    // reports the first visible index falling, or an unchanged index with an
                    // offset that did not grow; zIndex(1f) keeps it drawn above the list.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = listState.canScrollBackward && isScrollingUp(listState),
                        modifier = Modifier
                            .zIndex(1f)
                            .align(Alignment.BottomEnd)
                            .padding(end = 15.dp, bottom = 24.dp),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // The click handler is built by ChatChatClosure1x1x1x1 from the shared
                        // scope and list state.
                        ScrollToFirstMessageButton(onClick = ChatChatClosure1x1x1x1(coroutineScope, listState))
                    }
                    // With reverseLayout, item 0 sits at the bottom of the viewport, so the list
                    // starts anchored to the bottom and later items stack upward.
                    LazyColumn(
                        state = listState,
                        reverseLayout = true
                    ) {
                        // This 1 dp spacer is item 0, the bottom-most entry that scroll-to-0 calls
                        // land on; the messages therefore start at index 1.
                        item { Spacer(Modifier.height(1.dp)) }
                        // Keys, content types and item content come from the ChatChat… helpers
                        // applied to the messages list; each helper receives the list itself so it
                        // can map an index to its message.
                        items(
                            count = messages.size,
                            key = ChatChatInvokeInlinedItemsDefaultClosure1x1x2x2(ChatChatClosure1x1x2x1, messages),
                            contentType = ChatChatInvokeInlinedItemsDefaultClosure1x1x2x3(
                                ChatChatInvokeInlinedItemsDefaultClosure1x1x2x1,
                                messages
                            ),
                            itemContent = { ChatChatInvokeInlinedItemsDefaultClosure1x1x2x4(messages)(this, it) }
                        )
                        // This item is added last, so in the reversed layout it is drawn at the
                        // very top, above the oldest visible message.
                        item { ChatChatClosure1x1x2x3(chatGPTModel)(this) }
                    }
                }
            }
            else -> EmptyMessages(navigateToChangeGPTModelBottomSheet, gptModel, Modifier.weight(1f))
        }

        // The input bar is composed only when an API key is present; a null or empty key hides it
        // entirely, leaving no way to send.
        if (!apiKey.isNullOrEmpty()) {
            ChatTextField(
                value = text,
                onTextChange = onTextChange,
                sendRequestText = { coroutineScope.launch { listState.animateScrollToItem(0) }; sendRequestText() },
                modifier = Modifier.zIndex(1f),
                openAiIsActive = openAiIsActive,
                onOpenAiIsActiveStateChange = onOpenAiIsActiveStateChange
            )
        }
    }
}

/**
 * Two independent checks: User renders a question row, ChatGPT renders an AI row, and any other
 * MessageType value renders nothing.
 */
@Composable
fun Message(
    type: MessageType,
    text: String
) {
    if (type == MessageType.User) {
        QuestionItem(text)
    }

    if (type == MessageType.ChatGPT) {
        AiItem(text)
    }
}

/**
 * Avatar circle plus selectable text; aligning the avatar to Top keeps it beside the first line
 * when the text wraps over several lines.
 */
@Composable
private fun QuestionItem(requestText: String) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 20.dp)
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(Color(0xFFE6DFF3))
                .align(Alignment.Top),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_user),
                tint = GPTClientTheme.colors.accent,
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.width(14.dp))
        SelectionContainer {
            Text(requestText, color = GPTClientTheme.colors.primary, style = GPTClientTheme.textStyles.body)
        }
    }
}

/**
 * Avatar plus either the reply text with a copy action, or a loading animation while the reply is
 * still empty.
 */
@Composable
private fun AiItem(aiText: String) {
    // The raw dots composition loads asynchronously, so the result is checked for success before
    // it is drawn.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.dots))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(GPTClientTheme.colors.accent.copy(alpha = 0.05f))
            .padding(start = 16.dp, end = 20.dp)
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_ai_cat),
            modifier = Modifier
                .align(Alignment.Top)
                .size(44.dp)
                .clip(CircleShape),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(14.dp))

        // An empty string stands for a reply still in progress; for example, aiText = "" with the
        // composition loaded shows the dots, and once text arrives the text and Copy replace them.
        if (aiText.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                SelectionContainer {
                    Text(aiText, color = GPTClientTheme.colors.primary, style = GPTClientTheme.textStyles.body)
                }

                Spacer(modifier = Modifier.height(14.dp))

                Copy(aiText)
            }

        } else if (composition.isSuccess) {
            // IterateForever keeps the dots looping until the composable leaves, which happens
            // when the text becomes non-empty.
            val animationState = animateLottieCompositionAsState(
                composition = composition.value,
                iterations = LottieConstants.IterateForever
            )
            LottieAnimation(
                composition = composition.value,
                progress = animationState.value,
                modifier = Modifier.size(width = 34.dp, height = 14.dp),
                enableMergePaths = true
            )
        }
    }
}

/**
 * Clickable "copy" row that puts the full reply on the system clipboard and confirms with a toast.
 */
@Composable
private fun Copy(aiText: String) {
    val context = LocalContext.current
    // The system service lookup runs once and is kept across recompositions.
    val clipboardManager = remember {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // "copy" is the clip's label; the clip content is the whole reply text.
                val clip = ClipData.newPlainText("copy", aiText)
                clipboardManager.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.text_copied), Toast.LENGTH_SHORT).apply {
                    // Shows the toast near the top of the screen, offset 100 pixels down.
                    setGravity(Gravity.TOP, 0, 100)
                    show()
                }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_copy),
            contentDescription = null,
            tint = GPTClientTheme.colors.accent
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            stringResource(R.string.copy),
            color = GPTClientTheme.colors.accent,
            style = GPTClientTheme.textStyles.bodySemiBold
        )
    }
}

/**
 * Input bar: text field plus a circular button that acts as send when idle and stop while
 * openAiIsActive is true.
 */
@Composable
private fun ChatTextField(
    value: TextFieldValue,
    onTextChange: (TextFieldValue) -> Unit,
    sendRequestText: () -> Unit,
    modifier: Modifier,
    openAiIsActive: Boolean,
    onOpenAiIsActiveStateChange: (Boolean) -> Unit
) {
    val accent = GPTClientTheme.colors.accent
    val locked = GPTClientTheme.colors.locked

    // Recomputed only when openAiIsActive changes: idle shows the send icon, active shows the stop
    // icon.
    val icon = remember(openAiIsActive) {
        if (!openAiIsActive) R.drawable.ic_send_message else R.drawable.ic_stop
    }

    // Priority order: active wins (fixed grey), then non-empty text (accent), else locked. For
    // example, idle with text "hi" gives accent; idle with empty text gives locked.
    val sendButtonBackgroundColor = remember(openAiIsActive, value.text) {
        when {
            openAiIsActive -> Color(0xFF545967)
            value.text.isNotEmpty() -> accent
            else -> locked
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(GPTClientTheme.colors.bg),
        contentAlignment = Alignment.TopStart
    ) {
        Divider(
            modifier = Modifier.align(Alignment.TopCenter),
            color = GPTClientTheme.colors.divider,
            thickness = 0.5.dp
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            TextField(
                value = value,
                onValueChange = onTextChange,
                modifier = Modifier.weight(1f)
            )

            Spacer(modifier = Modifier.width(14.dp))

            val interactionSource = remember { MutableInteractionSource() }
            val indication = ripple(bounded = true)
            // The stop action stays clickable while active even if the field is empty, and an idle
            // button with empty text is disabled.
            val enabled = value.text.isNotEmpty() || openAiIsActive

            // Keys include the callbacks, so the lambda is rebuilt whenever the caller passes new
            // ones and never calls stale versions.
            val sendClick: () -> Unit = remember(openAiIsActive, onOpenAiIsActiveStateChange, sendRequestText, onTextChange) {
                {
                    // Send path order: mark active, call sendRequestText while the field still
                    // holds the typed text, then clear the field. The stop path only clears the
                    // active flag and leaves the text as it is.
                    if (!openAiIsActive) {
                        onOpenAiIsActiveStateChange(true)
                        sendRequestText()
                        onTextChange(TextFieldValue(""))
                    } else {
                        onOpenAiIsActiveStateChange(false)
                    }
                }
            }

            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(sendButtonBackgroundColor)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = indication,
                        enabled = enabled,
                        onClick = sendClick,
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Label colour follows enabled, so a disabled send shows a secondary-coloured
                // label under a white icon.
                LabeledIcon(
                    painter = painterResource(icon),
                    label = stringResource(if (!openAiIsActive) R.string.send else R.string.stop),
                    tint = GPTClientTheme.colors.white,
                    labelColor = if (enabled) GPTClientTheme.colors.white else GPTClientTheme.colors.secondary
                )
            }
        }
    }
}

/**
 * Grows with its content up to 192 dp, then scrolls inside its rounded background.
 */
@Composable
private fun TextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scroll starts at 0, the top of the content.
    val scroll = rememberScrollState(0)

    // Keep the newest typed line visible while the field grows
    LaunchedEffect(scroll.maxValue) {
        scroll.scrollTo(scroll.maxValue)
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFFF4F2F9))
            .heightIn(max = 192.dp)
            .verticalScroll(scroll)
    ) {
        // clearFocusOnKeyboardDismiss is applied to the inner field, and sentence capitalization
        // is requested from the keyboard.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth()
                .clearFocusOnKeyboardDismiss(),
            textStyle = GPTClientTheme.textStyles.body.copy(color = GPTClientTheme.colors.primary),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            cursorBrush = SolidColor(GPTClientTheme.colors.accent),
            decorationBox = {
                it()
                if (value.text.isEmpty()) {
                    Text(
                        text = stringResource(R.string.message),
                        color = GPTClientTheme.colors.placeholder,
                        style = GPTClientTheme.textStyles.body
                    )
                }
            }
        )
    }
}

/**
 * ExperimentalLayoutApi is opted into for WindowInsets.isImeVisible.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun EmptyMessages(
    navigateToChangeGPTModelBottomSheet: () -> Unit,
    gptModel: GPTModel,
    modifier: Modifier = Modifier
) {
    // The outer box takes the weight passed in from Chat, so the card and the hint share the space
    // above the input bar.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Bordered, clickable card showing the current model; a tap calls the caller's navigation
        // to the model-change bottom sheet.
        Box(
            modifier = Modifier
                .padding(20.dp)
                .align(Alignment.TopCenter)
                .defaultMinSize(minHeight = 60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .border(1.dp, GPTClientTheme.colors.divider, RoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(true),
                    onClick = { navigateToChangeGPTModelBottomSheet() }
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(Modifier.padding(horizontal = 16.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.model), color = GPTClientTheme.colors.primary, style = GPTClientTheme.textStyles.body)
                // The weighted spacer pushes the model name and arrow to the right edge.
                Spacer(Modifier.weight(1f))
                Text(gptModel.text, color = GPTClientTheme.colors.primary, style = GPTClientTheme.textStyles.body)
                Spacer(modifier = Modifier.width(4.dp))
                // The arrow drawable is turned 90 degrees for this card.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = null,
                    modifier = Modifier.rotate(90f),
                    tint = GPTClientTheme.colors.placeholder
                )
            }
        }

        // Hides the centred hint while the soft keyboard is open and fades it back in when the
        // keyboard closes.
        val showBottomText = !WindowInsets.isImeVisible
        AnimatedVisibility(
            visible = showBottomText,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Text(
                text = stringResource(R.string.empty_messages),
                style = GPTClientTheme.textStyles.body.copy(color = GPTClientTheme.colors.secondary),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Round white button drawn over the list; the click is forwarded unchanged to onClick.
 */
@Composable
private fun ScrollToFirstMessageButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .border(1.dp, GPTClientTheme.colors.divider, CircleShape)
            .background(GPTClientTheme.colors.white)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(true),
                onClick = { onClick() }
            ),
        contentAlignment = BiasAlignment(0f, 0.25f)
    ) {
        LabeledIcon(
            painter = painterResource(R.drawable.ic_arrow_down),
            label = stringResource(R.string.scroll_down),
            tint = GPTClientTheme.colors.accent,
        )
    }
}

/**
 * Centred secondary-coloured line of text spanning the full width.
 */
@Composable
fun ChatGPTModel(text: String) {
    val style = GPTClientTheme.textStyles.body
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(text, color = GPTClientTheme.colors.secondary, style = style, textAlign = TextAlign.Center)
    }
}

/**
 * Reports the scroll direction by comparing the current first visible item with the values seen at
 * the last evaluation.
 */
@Composable
private fun isScrollingUp(listState: LazyListState): Boolean {
    // The previous index and offset are remembered per listState and are updated on every
    // evaluation of the derived state below.
    var previousIndex by remember(listState) {
        mutableStateOf(listState.firstVisibleItemIndex)
    }

    var previousScrollOffset by remember(listState) {
        mutableStateOf(listState.firstVisibleItemScrollOffset)
    }

    // The derived state re-evaluates whenever the first visible index or offset changes, and the
    // returned value is read on each recomposition.
    return remember(listState) {
        derivedStateOf {
            // A changed index decides alone: for example, previous 5 and now 3 gives true, and 3
            // then 5 gives false. With the same index, an offset that went from 60 to 40 or stayed
            // at 40 gives true, and 40 to 60 gives false.
            val isScrollingUp = if (previousIndex != listState.firstVisibleItemIndex) {
                previousIndex > listState.firstVisibleItemIndex
            } else {
                previousScrollOffset >= listState.firstVisibleItemScrollOffset
            }
            // The current position is stored as the new baseline, so the next evaluation compares
            // only against this step.
            previousIndex = listState.firstVisibleItemIndex
            previousScrollOffset = listState.firstVisibleItemScrollOffset
            isScrollingUp
        }
    }.value
}
