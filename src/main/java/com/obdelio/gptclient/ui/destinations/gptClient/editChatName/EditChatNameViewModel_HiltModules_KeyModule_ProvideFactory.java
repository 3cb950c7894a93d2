package com.obdelio.gptclient.ui.destinations.gptClient.editChatName;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditChatNameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditChatNameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditChatNameViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditChatNameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditChatNameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
