/*
 * Maps a requested navigation-argument class to the destination that decodes those arguments, from
 * either a SavedStateHandle or a NavBackStackEntry. The two reified extensions capture the class
 * at the call site and pass it to the non-inline lookups, which choose a destination by exact
 * class equality and call its argsFrom on the container. A class with no branch fails at runtime
 * instead of returning a default.
 */
package com.obdelio.gptclient.ui.destinations

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry

import com.obdelio.gptclient.ui.destinations.destinations.ChangeGPTModelBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.DeleteChatsAlertDialogDestination
import com.obdelio.gptclient.ui.destinations.destinations.EditChatBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ErrorAlertDialogDestination
import com.obdelio.gptclient.ui.destinations.gptClient.editChatName.EditChatNameNavArgs
import com.obdelio.gptclient.ui.destinations.settings.gptModel.ChangeGPTModelNavArgs

/**
 * Reified T lets a ViewModel call navArgs<SomeArgs>() without passing a Class.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs<T>(argsClass = T::class.java, argsContainer = this)

/**
 * Same as the SavedStateHandle version, but reads from a back stack entry, as inside a composable
 * destination.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs<T>(argsClass = T::class.java, argsContainer = this)


/**
 * Matching uses Class equality, so a subclass of a listed args class falls through to else and
 * throws IllegalStateException.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T = when (argsClass) {
    DeleteChatsAlertDialogDestination.NavArgs::class.java -> DeleteChatsAlertDialogDestination.argsFrom(argsContainer)
    // The EditChatNameNavArgs type is decoded by EditChatBottomSheetDestination, so this class and
    // that destination must keep matching argument definitions.
    EditChatNameNavArgs::class.java -> EditChatBottomSheetDestination.argsFrom(argsContainer)
    ErrorAlertDialogDestination.NavArgs::class.java -> ErrorAlertDialogDestination.argsFrom(argsContainer)
    ChangeGPTModelNavArgs::class.java -> ChangeGPTModelBottomSheetDestination.argsFrom(argsContainer)
    else -> error("Class ${argsClass} is not a navigation arguments class!")
} as T

/**
 * This branch list repeats the SavedStateHandle overload and has to be kept in step with it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T = when (argsClass) {
    DeleteChatsAlertDialogDestination.NavArgs::class.java -> DeleteChatsAlertDialogDestination.argsFrom(argsContainer)
    EditChatNameNavArgs::class.java -> EditChatBottomSheetDestination.argsFrom(argsContainer)
    ErrorAlertDialogDestination.NavArgs::class.java -> ErrorAlertDialogDestination.argsFrom(argsContainer)
    ChangeGPTModelNavArgs::class.java -> ChangeGPTModelBottomSheetDestination.argsFrom(argsContainer)
    else -> error("Class ${argsClass} is not a navigation arguments class!")
} as T
