/*
 * Creates EditChatNameViewModel from a command dispatcher, a query dispatcher and a
 * SavedStateHandle, each taken from its own provider at the moment get() runs. create() stores the
 * providers, get() resolves them, and newInstance() does the actual construction.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.editChatName;

import androidx.lifecycle.SavedStateHandle;

import com.obdelio.gptclient.application.core.commands.CommandDispatcher;
import com.obdelio.gptclient.application.core.queries.QueryDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditChatNameViewModel_Factory implements Factory<EditChatNameViewModel> {
  private final Provider<CommandDispatcher> commandDispatcherProvider;

  private final Provider<QueryDispatcher> queryDispatcherProvider;

  /**
   * The SavedStateHandle comes through a provider like the other inputs. The factory therefore
   * holds no saved state of its own and reads it only inside get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EditChatNameViewModel_Factory(Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.commandDispatcherProvider = commandDispatcherProvider;
    this.queryDispatcherProvider = queryDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EditChatNameViewModel get() {
    return newInstance(commandDispatcherProvider.get(), queryDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  public static EditChatNameViewModel_Factory create(
      Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EditChatNameViewModel_Factory(commandDispatcherProvider, queryDispatcherProvider, savedStateHandleProvider);
  }

  public static EditChatNameViewModel newInstance(CommandDispatcher commandDispatcher,
      QueryDispatcher queryDispatcher, SavedStateHandle savedStateHandle) {
    // Argument order here (commands, queries, saved state) must stay in step with the
    // constructor's parameter list.
    return new EditChatNameViewModel(commandDispatcher, queryDispatcher, savedStateHandle);
  }
}
