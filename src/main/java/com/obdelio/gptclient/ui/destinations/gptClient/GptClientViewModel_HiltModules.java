/*
 * Makes GptClientViewModel reachable through Hilt's view model map. KeyModule adds its class name
 * to the key set, and BindsModule binds the class under that same name.
 */
package com.obdelio.gptclient.ui.destinations.gptClient;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GptClientViewModel_HiltModules {
  private GptClientViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide(
        ) {
      return "com.obdelio.gptclient.ui.destinations.gptClient.GptClientViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body. It only declares that a GptClientViewModel serves as the ViewModel
     * entry for this key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.obdelio.gptclient.ui.destinations.gptClient.GptClientViewModel")
    public abstract ViewModel binds(GptClientViewModel vm);
  }
}
