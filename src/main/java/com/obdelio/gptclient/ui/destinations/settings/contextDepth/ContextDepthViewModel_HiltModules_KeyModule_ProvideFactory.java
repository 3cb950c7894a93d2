package com.obdelio.gptclient.ui.destinations.settings.contextDepth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextDepthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContextDepthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContextDepthViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContextDepthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContextDepthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
