package com.obdelio.gptclient.ui.destinations.settings.gptModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers ChangeGPTModelViewModel with Hilt's view model lookup. BindsModule binds it into the
 * ViewModel map under its fully qualified name, and KeyModule contributes that name to the key
 * set.
 */
public final class ChangeGPTModelViewModel_HiltModules {
  private ChangeGPTModelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.obdelio.gptclient.ui.destinations.settings.gptModel.ChangeGPTModelViewModel")
    public abstract ViewModel binds(ChangeGPTModelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Kept identical to the StringKey on BindsModule.binds, so both multibinding entries refer
      // to the same view model name.
      return "com.obdelio.gptclient.ui.destinations.settings.gptModel.ChangeGPTModelViewModel";
    }
  }
}
