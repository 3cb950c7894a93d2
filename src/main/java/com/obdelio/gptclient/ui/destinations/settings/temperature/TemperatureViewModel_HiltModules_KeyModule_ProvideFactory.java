package com.obdelio.gptclient.ui.destinations.settings.temperature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemperatureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TemperatureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TemperatureViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TemperatureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemperatureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
