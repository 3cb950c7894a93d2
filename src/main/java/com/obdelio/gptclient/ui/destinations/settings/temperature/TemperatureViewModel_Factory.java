/*
 * Builds TemperatureViewModel instances for Dagger from one ChatSettingsDataStore provider. get()
 * fetches a store from the provider each time and passes it through newInstance to the
 * constructor.
 */
package com.obdelio.gptclient.ui.destinations.settings.temperature;

import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemperatureViewModel_Factory implements Factory<TemperatureViewModel> {
  private final Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider;

  public TemperatureViewModel_Factory(
      Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider) {
    this.chatSettingsDataStoreProvider = chatSettingsDataStoreProvider;
  }

  @Override
  public TemperatureViewModel get() {
    // A new view model comes back on every call. Only the provider's scope decides whether the
    // store inside is shared.
    return newInstance(chatSettingsDataStoreProvider.get());
  }

  public static TemperatureViewModel_Factory create(
      Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider) {
    return new TemperatureViewModel_Factory(chatSettingsDataStoreProvider);
  }

  public static TemperatureViewModel newInstance(ChatSettingsDataStore chatSettingsDataStore) {
    return new TemperatureViewModel(chatSettingsDataStore);
  }
}
