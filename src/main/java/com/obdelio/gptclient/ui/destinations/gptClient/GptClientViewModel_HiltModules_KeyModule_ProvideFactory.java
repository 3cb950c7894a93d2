package com.obdelio.gptclient.ui.destinations.gptClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GptClientViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GptClientViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GptClientViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GptClientViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GptClientViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
