/*
 * Builds ChangeGPTModelViewModel instances for Dagger from a ChatSettingsDataStore provider and a
 * SavedStateHandle provider. get() resolves both on every call and forwards them to newInstance,
 * which runs the constructor.
 */
package com.obdelio.gptclient.ui.destinations.settings.gptModel;

import androidx.lifecycle.SavedStateHandle;

import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeGPTModelViewModel_Factory implements Factory<ChangeGPTModelViewModel> {
  private final Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider;

  /**
   * Supplies the androidx lifecycle SavedStateHandle, the key-value state store tied to this one
   * view model instance.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ChangeGPTModelViewModel_Factory(
      Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.chatSettingsDataStoreProvider = chatSettingsDataStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ChangeGPTModelViewModel get() {
    // Arguments follow the constructor's order, with the settings store first and the state handle
    // second. Swapping the order in newInstance would not compile, because the types differ.
    return newInstance(chatSettingsDataStoreProvider.get(), savedStateHandleProvider.get());
  }

  public static ChangeGPTModelViewModel_Factory create(
      Provider<ChatSettingsDataStore> chatSettingsDataStoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ChangeGPTModelViewModel_Factory(chatSettingsDataStoreProvider, savedStateHandleProvider);
  }

  public static ChangeGPTModelViewModel newInstance(ChatSettingsDataStore chatSettingsDataStore,
      SavedStateHandle savedStateHandle) {
    return new ChangeGPTModelViewModel(chatSettingsDataStore, savedStateHandle);
  }
}
