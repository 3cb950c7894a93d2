/*
 * Builds ContextDepthViewModel instances for Dagger from a single ChatSettingsDataStore provider.
 * get() asks the provider for a store on every call and passes it to newInstance, which runs the
 * constructor.
 */
package com.obdelio.gptclient.ui.destinations.settings.contextDepth;

import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextDepthViewModel_Factory implements Factory<ContextDepthViewModel> {
  private final Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider;

  public ContextDepthViewModel_Factory(
      Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider) {
    this.chatSettingsDataStoreProvider = chatSettingsDataStoreProvider;
  }

  @Override
  public ContextDepthViewModel get() {
    // Nothing is cached here, so each get() gives a new view model. Reuse of the store is left to
    // the provider's scope.
    return newInstance(chatSettingsDataStoreProvider.get());
  }

  public static ContextDepthViewModel_Factory create(
      Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider) {
    return new ContextDepthViewModel_Factory(chatSettingsDataStoreProvider);
  }

  public static ContextDepthViewModel newInstance(ChatSettingsDataStore chatSettingsDataStore) {
    return new ContextDepthViewModel(chatSettingsDataStore);
  }
}
