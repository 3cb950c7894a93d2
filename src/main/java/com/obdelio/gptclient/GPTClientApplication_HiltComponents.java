/*
 * Declares the dependency-injection component tree. SingletonC is the root Dagger component that
 * holds the application-wide modules, and each nested subcomponent hangs under a parent through a
 * small builder module that the parent installs. The tree is SingletonC over ActivityRetainedC and
 * ServiceC, ActivityRetainedC over ActivityC and ViewModelC, ActivityC over FragmentC and ViewC,
 * and FragmentC over ViewWithFragmentC. Each parent also implements the entry point that hands out
 * its children's builders, so a child can only be built from an existing parent instance. Scope
 * annotations appear on SingletonC and ActivityRetainedC only.
 */
package com.obdelio.gptclient;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.obdelio.gptclient.di.CommandsModule;
import com.obdelio.gptclient.di.DataStoreModule;
import com.obdelio.gptclient.di.GPTClientApplicationDatabaseModule;
import com.obdelio.gptclient.di.NetworkStatusTrackerModule;
import com.obdelio.gptclient.di.QueriesModule;
import com.obdelio.gptclient.di.SerializationModule;
import com.obdelio.gptclient.ui.destinations.apiKey.addApiKey.AddApiKeyViewModel_HiltModules;
import com.obdelio.gptclient.ui.destinations.gptClient.GptClientViewModel_HiltModules;
import com.obdelio.gptclient.ui.destinations.gptClient.editChatName.EditChatNameViewModel_HiltModules;
import com.obdelio.gptclient.ui.destinations.settings.SettingsViewModel_HiltModules;
import com.obdelio.gptclient.ui.destinations.settings.contextDepth.ContextDepthViewModel_HiltModules;
import com.obdelio.gptclient.ui.destinations.settings.gptModel.ChangeGPTModelViewModel_HiltModules;
import com.obdelio.gptclient.ui.destinations.settings.temperature.TemperatureViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class GPTClientApplication_HiltComponents {
  /**
   * The private constructor keeps outside code from creating an instance; the class only groups
   * the nested modules and components.
   */
  private GPTClientApplication_HiltComponents() {
  }

  /**
   * Registers ViewWithFragmentC as a subcomponent of whatever installs this module (FragmentC). It
   * binds Dagger's implementation of the nested Builder to the library builder type, so a request
   * for ViewWithFragmentComponentBuilder receives it.
   */
  @dagger.Module(
      subcomponents = GPTClientApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Same pattern for FragmentC, installed by ActivityC, so a fragment component is only built from
   * an activity component.
   */
  @dagger.Module(
      subcomponents = GPTClientApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Same pattern for ViewC, also installed by ActivityC, which makes plain view components
   * siblings of fragment components.
   */
  @dagger.Module(
      subcomponents = GPTClientApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Same pattern for ViewModelC, installed by ActivityRetainedC rather than ActivityC, so view
   * model components share the retained parent with activities.
   */
  @dagger.Module(
      subcomponents = GPTClientApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Same pattern for ActivityC, installed by ActivityRetainedC.
   */
  @dagger.Module(
      subcomponents = GPTClientApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Same pattern for ActivityRetainedC, installed by SingletonC.
   */
  @dagger.Module(
      subcomponents = GPTClientApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Same pattern for ServiceC, installed directly by SingletonC, so services bypass the activity
   * branch entirely.
   */
  @dagger.Module(
      subcomponents = GPTClientApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          CommandsModule.class,
          DataStoreModule.class,
          GPTClientApplicationDatabaseModule.class,
          GPTClientApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          GPTClientApplication_HiltComponents.ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkStatusTrackerModule.class,
          QueriesModule.class,
          SerializationModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements GPTClientApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Leaf of the fragment branch; it has no modules, so it sees only bindings inherited from
   * FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installs the builder module for ViewWithFragmentC and implements the matching builder entry
   * point, keeping the two in step. The fragment entry point gives fragments access to this
   * component's view model factory bindings.
   */
  @Subcomponent(
      modules = GPTClientApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf under ActivityC for views not attached to a fragment; it has no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds one BindsModule per view model, seven in all, matching the seven KeyModules in
   * ActivityRetainedC, plus the view model factory module. A new view model needs an entry in both
   * lists. The factory entry point lets the view model factory read these bindings from this
   * component.
   */
  @Subcomponent(
      modules = {
          AddApiKeyViewModel_HiltModules.BindsModule.class,
          ChangeGPTModelViewModel_HiltModules.BindsModule.class,
          ContextDepthViewModel_HiltModules.BindsModule.class,
          EditChatNameViewModel_HiltModules.BindsModule.class,
          GptClientViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          TemperatureViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity component. It installs the builder modules for FragmentC and ViewC and implements
   * their builder entry points. It implements MainActivity's injector, so MainActivity is filled
   * from here. Its view model entry points let the activity obtain factories and a ViewModelC
   * builder.
   */
  @Subcomponent(
      modules = {
          GPTClientApplication_HiltComponents.ViewCBuilderModule.class,
          GPTClientApplication_HiltComponents.FragmentCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AddApiKeyViewModel_HiltModules.KeyModule.class,
          ChangeGPTModelViewModel_HiltModules.KeyModule.class,
          ContextDepthViewModel_HiltModules.KeyModule.class,
          EditChatNameViewModel_HiltModules.KeyModule.class,
          GPTClientApplication_HiltComponents.ActivityCBuilderModule.class,
          GPTClientApplication_HiltComponents.ViewModelCBuilderModule.class,
          GptClientViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          TemperatureViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service branch directly under SingletonC; with no modules of its own, services see only
   * singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
