package com.obdelio.gptclient.ui.destinations.settings.gptModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeGPTModelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangeGPTModelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChangeGPTModelViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChangeGPTModelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeGPTModelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
