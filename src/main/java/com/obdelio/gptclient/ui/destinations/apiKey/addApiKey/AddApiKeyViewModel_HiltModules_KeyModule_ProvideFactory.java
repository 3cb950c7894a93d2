package com.obdelio.gptclient.ui.destinations.apiKey.addApiKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddApiKeyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddApiKeyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddApiKeyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddApiKeyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddApiKeyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
