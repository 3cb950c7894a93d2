/*
 * Builds SettingsViewModel instances for Dagger. get() pulls a ChatSettingsDataStore and a
 * ProSettingsDataStore from the two providers on every call and hands them to newInstance, which
 * runs the constructor. create wraps a pair of providers into a factory, and newInstance can also
 * be called directly with ready values.
 */
package com.obdelio.gptclient.ui.destinations.settings;

import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore;
import com.obdelio.gptclient.database.dataStore.ProSettingsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider;

  private final Provider<ProSettingsDataStore> proSettingsDataStoreProvider;

  public SettingsViewModel_Factory(
      Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider,
      Provider<ProSettingsDataStore> proSettingsDataStoreProvider) {
    this.chatSettingsDataStoreProvider = chatSettingsDataStoreProvider;
    this.proSettingsDataStoreProvider = proSettingsDataStoreProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are asked again on each get(), so every call makes a new view model. Whether
    // the two stores are shared or fresh depends on each provider's own scope.
    return newInstance(chatSettingsDataStoreProvider.get(), proSettingsDataStoreProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider,
      Provider<ProSettingsDataStore> proSettingsDataStoreProvider) {
    return new SettingsViewModel_Factory(chatSettingsDataStoreProvider, proSettingsDataStoreProvider);
  }

  public static SettingsViewModel newInstance(ChatSettingsDataStore chatSettingsDataStore,
      ProSettingsDataStore proSettingsDataStore) {
    return new SettingsViewModel(chatSettingsDataStore, proSettingsDataStore);
  }
}
