/*
 * Supplies GptClientViewModel with its five dependencies: the API key, active chat and chat
 * settings data stores, plus the query and command dispatchers. The factory keeps one provider per
 * dependency and resolves them only inside get(). It then hands them to newInstance, which calls
 * the constructor directly.
 */
package com.obdelio.gptclient.ui.destinations.gptClient;

import com.obdelio.gptclient.application.core.commands.CommandDispatcher;
import com.obdelio.gptclient.application.core.queries.QueryDispatcher;
import com.obdelio.gptclient.database.dataStore.ActiveChatDataStore;
import com.obdelio.gptclient.database.dataStore.ApiKeyDataStore;
import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GptClientViewModel_Factory implements Factory<GptClientViewModel> {
  /**
   * Each provider field is final and set once in the constructor. The factory never caches what a
   * provider returns.
   */
  private final Provider<ApiKeyDataStore> apiKeyDataStoreProvider;

  private final Provider<QueryDispatcher> queryDispatcherProvider;

  private final Provider<CommandDispatcher> commandDispatcherProvider;

  private final Provider<ActiveChatDataStore> activeChatDataStoreProvider;

  private final Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider;

  public GptClientViewModel_Factory(Provider<ApiKeyDataStore> apiKeyDataStoreProvider,
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<ActiveChatDataStore> activeChatDataStoreProvider,
      Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider) {
    this.apiKeyDataStoreProvider = apiKeyDataStoreProvider;
    this.queryDispatcherProvider = queryDispatcherProvider;
    this.commandDispatcherProvider = commandDispatcherProvider;
    this.activeChatDataStoreProvider = activeChatDataStoreProvider;
    this.chatSettingsDataStoreProvider = chatSettingsDataStoreProvider;
  }

  @Override
  public GptClientViewModel get() {
    // Resolves the providers in constructor order: API key, query, command, active chat, chat
    // settings. Every call therefore yields a fresh view model built from whatever each provider
    // hands back at that moment.
    return newInstance(apiKeyDataStoreProvider.get(), queryDispatcherProvider.get(), commandDispatcherProvider.get(), activeChatDataStoreProvider.get(), chatSettingsDataStoreProvider.get());
  }

  public static GptClientViewModel_Factory create(
      Provider<ApiKeyDataStore> apiKeyDataStoreProvider,
      Provider<QueryDispatcher> queryDispatcherProvider,
      Provider<CommandDispatcher> commandDispatcherProvider,
      Provider<ActiveChatDataStore> activeChatDataStoreProvider,
      Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider) {
    // Static entry point that wraps the providers without calling them, so resolution waits until
    // the first get().
    return new GptClientViewModel_Factory(apiKeyDataStoreProvider, queryDispatcherProvider, commandDispatcherProvider, activeChatDataStoreProvider, chatSettingsDataStoreProvider);
  }

  public static GptClientViewModel newInstance(ApiKeyDataStore apiKeyDataStore,
      QueryDispatcher queryDispatcher, CommandDispatcher commandDispatcher,
      ActiveChatDataStore activeChatDataStore, ChatSettingsDataStore chatSettingsDataStore) {
    // Usable without providers, for example when all five objects are already at hand.
    return new GptClientViewModel(apiKeyDataStore, queryDispatcher, commandDispatcher, activeChatDataStore, chatSettingsDataStore);
  }
}
