/*
 * Builds AddApiKeyViewModel instances for dependency injection. It holds three providers and
 * resolves each one only when get() is called. It then passes the results to the view model's
 * constructor in a fixed order. Building the factory and building the view model are separate
 * steps, so nothing is resolved until get().
 */
package com.obdelio.gptclient.ui.destinations.apiKey.addApiKey;

import com.obdelio.gptclient.core.chat.ChatService;
import com.obdelio.gptclient.core.network.NetworkStatusTracker;
import com.obdelio.gptclient.database.dataStore.ApiKeyDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddApiKeyViewModel_Factory implements Factory<AddApiKeyViewModel> {
  private final Provider<ApiKeyDataStore> apiKeyDataStoreProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  public AddApiKeyViewModel_Factory(Provider<ApiKeyDataStore> apiKeyDataStoreProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
    this.apiKeyDataStoreProvider = apiKeyDataStoreProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.networkStatusTrackerProvider = networkStatusTrackerProvider;
  }

  @Override
  public AddApiKeyViewModel get() {
    // Each call resolves all three providers again and returns a new view model. The arguments
    // must follow the order that newInstance expects.
    return newInstance(apiKeyDataStoreProvider.get(), chatServiceProvider.get(), networkStatusTrackerProvider.get());
  }

  public static AddApiKeyViewModel_Factory create(
      Provider<ApiKeyDataStore> apiKeyDataStoreProvider, Provider<ChatService> chatServiceProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
    // Only stores the providers; none of them is resolved here.
    return new AddApiKeyViewModel_Factory(apiKeyDataStoreProvider, chatServiceProvider, networkStatusTrackerProvider);
  }

  public static AddApiKeyViewModel newInstance(ApiKeyDataStore apiKeyDataStore,
      ChatService chatService, NetworkStatusTracker networkStatusTracker) {
    return new AddApiKeyViewModel(apiKeyDataStore, chatService, networkStatusTracker);
  }
}
