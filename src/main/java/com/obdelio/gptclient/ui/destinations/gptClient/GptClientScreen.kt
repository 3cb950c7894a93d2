/*
 * Builds the main chat screen: a stateful entry point takes the Hilt view model and root
 * navigator, hands the five result recipients to GPTClientResultRecipient, and passes navigation
 * lambdas to a second overload that draws a Scaffold with top bar, error snackbars, history drawer
 * and body. The body shows nothing while the view model's API key is null, an empty state when the
 * key is empty and chat 0 is active, and the Chat otherwise. Side effects share the scaffold's
 * drawer state and the view model's error, adjusting status bar icons as the drawer opens or
 * closes and reacting to each new error value.
 */
package com.obdelio.gptclient.ui.destinations.gptClient

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.ui.components.NetworkConnectionErrorSnackBar
import com.obdelio.gptclient.ui.components.ServerErrorSnackBar
import com.obdelio.gptclient.ui.components.TopAppBar
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.destinations.destinations.AddApiKeyBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ChangeGPTModelBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.DeleteChatsAlertDialogDestination
import com.obdelio.gptclient.ui.destinations.destinations.EditChatBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ErrorAlertDialogDestination
import com.obdelio.gptclient.ui.destinations.destinations.InfoAboutApiKeyScreenDestination
import com.obdelio.gptclient.ui.destinations.destinations.SettingsScreenDestination
import com.obdelio.gptclient.ui.destinations.gptClient.components.Chat
import com.obdelio.gptclient.ui.destinations.gptClient.components.EmptyState
import com.obdelio.gptclient.ui.destinations.gptClient.components.HistoryDrawer
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Start destination of the root nav graph (Compose Destinations); it turns navigation and result
 * plumbing into plain lambdas so the overload below needs no navigator.
 */
@RootNavGraph(start = true)
@Composable
fun GptClientScreen(
    viewModel: GptClientViewModel = hiltViewModel(),
    rootNavigator: RootNavigator,
    resultRecipient: ResultRecipient<DeleteChatsAlertDialogDestination, Boolean>,
    gptModelResultRecipient: ResultRecipient<ChangeGPTModelBottomSheetDestination, String>,
    errorResultRecipient: ResultRecipient<ErrorAlertDialogDestination, Boolean>,
    addApiKeyResultRecipient: ResultRecipient<AddApiKeyBottomSheetDestination, Boolean>,
    editChatResultRecipient: ResultRecipient<EditChatBottomSheetDestination, Boolean>,
) {
    // Reruns whenever the key value changes; resetting to chat 0 when the key is empty makes the
    // body's empty-state branch match, since that branch needs activeChatId == 0L.
    LaunchedEffect(key1 = viewModel.apiKey) {
        if (viewModel.apiKey?.isEmpty() == true) {
            viewModel.changeActiveChat(0)
        }
    }

    GPTClientResultRecipient(
        viewModel = viewModel,
        rootNavigator = rootNavigator,
        resultRecipient = resultRecipient,
        gptModelResultRecipient = gptModelResultRecipient,
        errorResultRecipient = errorResultRecipient,
        addApiKeyResultRecipient = addApiKeyResultRecipient,
        editChatResultRecipient = editChatResultRecipient
    )

    // Most lambdas are remembered with rootNavigator as key so they keep one instance across
    // recompositions. The edit-chat and change-model lambdas are recreated each time and read view
    // model state only when invoked: editing targets the first selected chat id, or 0 when nothing
    // is selected, and the model sheet opens with the current gptModel.
    GptClientScreen(
        viewModel = viewModel,
        navigateToAddApiKeyBottomSheet = remember(rootNavigator) {
            { rootNavigator.navigate(AddApiKeyBottomSheetDestination) }
        },
        navigateToInfoAboutApiKeyScreen = remember(rootNavigator) {
            { rootNavigator.navigate(InfoAboutApiKeyScreenDestination) }
        },
        navigateToSettingsScreen = remember(rootNavigator) {
            { rootNavigator.navigate(SettingsScreenDestination) }
        },
        navigateToDeleteChatsAlertDialog = remember(rootNavigator) {
            { rootNavigator.navigate(DeleteChatsAlertDialogDestination(it)) }
        },
        navigateToEditChatBottomSheet = {
            rootNavigator.navigate(
                EditChatBottomSheetDestination(
                    viewModel.selectedChatsIds.firstOrNull() ?: 0
                )
            )
        },
        navigateToChangeGPTModelBottomSheet = {
            rootNavigator.navigate(ChangeGPTModelBottomSheetDestination(viewModel.gptModel))
        },
        navigateToErrorAlertDialog = remember(rootNavigator) {
            { rootNavigator.navigate(ErrorAlertDialogDestination(it)) }
        }
    )
}

/**
 * Stateless overload: reads flows and fields from the view model and gets all navigation as
 * lambdas.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GptClientScreen(
    viewModel: GptClientViewModel,
    navigateToAddApiKeyBottomSheet: () -> Unit,
    navigateToInfoAboutApiKeyScreen: () -> Unit,
    navigateToSettingsScreen: () -> Unit,
    navigateToDeleteChatsAlertDialog: (Boolean) -> Unit,
    navigateToEditChatBottomSheet: () -> Unit,
    navigateToChangeGPTModelBottomSheet: () -> Unit,
    navigateToErrorAlertDialog: (ErrorType) -> Unit,
) {
    val chats by viewModel.chats.collectAsState()
    val messages by viewModel.messages.collectAsState()

    // Until the messages flow emits a non-null list, nothing below composes, including the error
    // and status bar effects and the scaffold.
    if (messages == null) return

    // The scope, scaffold state and keyboard controller are shared by the closures that open the
    // drawer from the top bar and close it from the drawer, so all of them act on the same drawer.
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Reacts to each distinct error value held by the view model.
    ErrorLaunch(
        error = viewModel.error,
        onErrorChange = viewModel::onErrorChange,
        navigateToErrorAlertDialog = navigateToErrorAlertDialog
    )

    StatusBarLaunch(
        scaffoldState = scaffoldState,
        selectedChatsIdsClear = viewModel::selectedChatsIdsClear
    )

    // Snackbars are given zIndex 3 and fill the whole scaffold so they draw above the body and
    // drawer content.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                navigateToSettingsScreen = navigateToSettingsScreen,
                navigateToHistoryScreen = GptClientScreenGptClientScreenClosure13x1(
                    coroutineScope,
                    keyboardController,
                    scaffoldState
                )
            )
        },
        snackbarHost = {
            ErrorSnackBars(
                error = viewModel.error,
                onErrorChange = GptClientScreenGptClientScreenClosure14x1(viewModel),
                modifier = Modifier
                    .zIndex(3f)
                    .fillMaxSize()
            )
        },
        drawerContent = {
            HistoryDrawer(
                activeChatId = viewModel.activeChatId,
                onChatClick = GptClientScreenGptClientScreenClosure15x3(viewModel),
                chats = chats ?: listOf(),
                selectedChatsIds = viewModel.selectedChatsIds,
                onChatSelect = GptClientScreenGptClientScreenClosure15x1(viewModel),
                onSelectedChatsClear = GptClientScreenGptClientScreenClosure15x2(viewModel),
                onDeleteChats = navigateToDeleteChatsAlertDialog,
                onEditChat = navigateToEditChatBottomSheet,
                onCloseDrawer = GptClientScreenGptClientScreenClosure15x5(coroutineScope, scaffoldState),
                expanded = viewModel.expanded,
                onExpandedChange = GptClientScreenGptClientScreenClosure15x4(viewModel)
            )
        },
        backgroundColor = GPTClientTheme.colors.white
    ) { paddingValues ->
        when {
            // Null key renders an empty body; this also lets the next branch use !! because it is
            // reached only with a non-null key.
            viewModel.apiKey == null -> {}

            // The empty state is shown only when there is no key and no chat is open
            viewModel.apiKey!!.isEmpty() && viewModel.activeChatId == 0L -> {
                EmptyState(
                    paddingValues = paddingValues,
                    navigateToAddApiKeyBottomSheet = navigateToAddApiKeyBottomSheet,
                    navigateToInfoAboutApiKeyScreen = navigateToInfoAboutApiKeyScreen
                )
            }

            else -> {
                // Chat receives the messages in reverse order of the flow's list; the same
                // non-null key is passed on for its own checks.
                Chat(
                    text = viewModel.text,
                    onTextChange = GptClientScreenGptClientScreenClosure16x1(viewModel),
                    sendRequestText = GptClientScreenGptClientScreenClosure16x3(viewModel),
                    paddingValues = paddingValues,
                    messages = messages?.reversed(),
                    navigateToChangeGPTModelBottomSheet = navigateToChangeGPTModelBottomSheet,
                    gptModel = viewModel.gptModel,
                    chatGPTModel = viewModel.chatGPTModel,
                    openAiIsActive = viewModel.openAiIsActive,
                    onOpenAiIsActiveStateChange = GptClientScreenGptClientScreenClosure16x2(viewModel),
                    apiKey = viewModel.apiKey
                )
            }
        }
    }
}

/**
 * Screen-specific wrapper over the shared TopAppBar: the start slot opens history, the end slot
 * opens settings, each button padded on its outer side by the default horizontal padding.
 */
@Composable
private fun TopAppBar(
    navigateToSettingsScreen: () -> Unit,
    navigateToHistoryScreen: () -> Unit,
) {
    // Each slot lambda receives a modifier from the shared bar, and the padding is added onto it
    // rather than replacing it.
    TopAppBar(
        startItem = {
            IconButton(
                onClick = navigateToHistoryScreen,
                modifier = it.padding(start = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues),
                content = ComposableSingletonsGptClientScreenKt.`lambda-1`
            )
        },
        middleItem = ComposableSingletonsGptClientScreenKt.`lambda-2`,
        endItem = {
            IconButton(
                onClick = navigateToSettingsScreen,
                modifier = it.padding(end = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues),
                content = ComposableSingletonsGptClientScreenKt.`lambda-3`
            )
        },
    )
}

/**
 * Runs once per distinct error value; the work inside uses NonCancellable so it finishes even if
 * the effect is cancelled mid-way, for example when it changes the error key through onErrorChange
 * or the screen leaves composition.
 */
@Composable
private fun ErrorLaunch(
    error: ErrorType?,
    onErrorChange: (ErrorType?) -> Unit,
    navigateToErrorAlertDialog: (ErrorType) -> Unit,
) {
    LaunchedEffect(key1 = error) {
        // The block passed here captures the error, the dialog navigator and the error setter
        // together.
        withContext(
            NonCancellable,
            GptClientScreenErrorLaunchClosure1x1x1(error, navigateToErrorAlertDialog, onErrorChange)
        )
    }
}

/**
 * Keyed on both drawer flags so the effect reruns whenever the drawer settles in a new state; if
 * neither flag is true nothing is done.
 */
@Composable
private fun StatusBarLaunch(
    scaffoldState: ScaffoldState,
    selectedChatsIdsClear: () -> Unit,
) {
    // Accompanist controller for the window's system bars, kept across recompositions.
    val systemUiController = rememberSystemUiController()
    LaunchedEffect(
        key1 = scaffoldState.drawerState.isOpen,
        key2 = scaffoldState.drawerState.isClosed,
        block = {
            if (scaffoldState.drawerState.isOpen) {
                // With the drawer open the status bar stays transparent but uses light icons.
                systemUiController.setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = false
                )
            } else if (scaffoldState.drawerState.isClosed) {
                // Back on the closed drawer the icons turn dark again for the white screen
                // background.
                systemUiController.setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = true
                )
                // Clearing here means a chat selection made inside the drawer never survives
                // closing it, so the edit lambda's fallback to 0 applies the next time nothing is
                // selected.
                selectedChatsIdsClear()
            }
        },
    )
}

/**
 * Both snackbars get the whole error value and the same setter; no filtering by error type happens
 * here.
 */
@Composable
private fun ErrorSnackBars(
    error: ErrorType?,
    onErrorChange: (ErrorType?) -> Unit,
    modifier: Modifier,
) {
    // Each snackbar adds 48 dp of top padding onto the caller's zIndex and fillMaxSize modifier.
    NetworkConnectionErrorSnackBar(
        error = error,
        onErrorChange = onErrorChange,
        modifier = modifier.padding(top = 48.dp)
    )
    // Stacked after the network snackbar in the same host, so both are composed on every pass.
    ServerErrorSnackBar(
        type = error,
        onErrorChange = onErrorChange,
        modifier = modifier.padding(top = 48.dp)
    )
}
