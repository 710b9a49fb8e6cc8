/*
 * Defines the Dagger component tree for the app: a @Singleton root component, SingletonC, and
 * subcomponents for the activity-retained, activity, fragment, view, view-with-fragment,
 * view-model and service scopes. Each nested builder module registers one subcomponent under the
 * component that includes it, and binds that subcomponent's Builder to the matching Hilt builder
 * interface. The component managers reach those builders through the entry-point interfaces the
 * parent components implement. Parent-to-child links are SingletonC to ActivityRetainedC and
 * ServiceC; ActivityRetainedC to ActivityC and ViewModelC; ActivityC to FragmentC and ViewC; and
 * FragmentC to ViewWithFragmentC. Bindings from the app's provider modules in the root are
 * therefore visible in every descendant.
 */
package com.galravo.easytodo;

import com.galravo.easytodo.activities.ReminderActivity_GeneratedInjector;
import com.galravo.easytodo.controller.modules.AppDatabaseProvider;
import com.galravo.easytodo.controller.modules.AppSettingsProvider;
import com.galravo.easytodo.controller.modules.CoroutineScopeProvider;
import com.galravo.easytodo.controller.modules.QawazProvider;
import com.galravo.easytodo.controller.receivers.BootReceiver_GeneratedInjector;
import com.galravo.easytodo.controller.receivers.DoneReminderActionReceiver_GeneratedInjector;
import com.galravo.easytodo.controller.receivers.LaterReminderActionReceiver_GeneratedInjector;
import com.galravo.easytodo.controller.receivers.NotificationReceiver_GeneratedInjector;
import com.galravo.easytodo.controller.viewmodels.MainViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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

public final class EasyToDoApp_HiltComponents {
  /**
   * The private constructor blocks instantiation, since the class only groups nested declarations.
   */
  private EasyToDoApp_HiltComponents() {
  }

  /**
   * Included by SingletonC, so ServiceC is a direct child of the root. ServiceComponentManager
   * gets this builder through the ServiceComponentBuilderEntryPoint that SingletonC implements.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder serviceCBuilder);
  }

  /**
   * Included by SingletonC. The retained-component manager reaches this builder through the
   * ActivityRetainedComponentBuilderEntryPoint that SingletonC implements.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder activityRetainedCBuilder);
  }

  /**
   * Included by ActivityRetainedC, not by the root, so each ActivityC is created from an
   * activity-retained instance. ActivityComponentManager gets the builder through
   * ActivityComponentBuilderEntryPoint on ActivityRetainedC.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder activityCBuilder);
  }

  /**
   * Included by ActivityC. FragmentComponentManager gets the builder through the
   * FragmentComponentBuilderEntryPoint that ActivityC implements.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder fragmentCBuilder);
  }

  /**
   * Included by ActivityC, making ViewC a sibling of FragmentC rather than a child of it.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder viewCBuilder);
  }

  /**
   * Included by FragmentC, so views tied to a fragment get a component nested under that
   * fragment's component.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder viewWithFragmentCBuilder);
  }

  /**
   * Included by ActivityRetainedC, so view-model components hang off the retained scope rather
   * than off ActivityC.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder viewModelCBuilder);
  }

  /**
   * The root component. Bindings from these modules, including the database, settings, coroutine
   * scope and QawazProvider modules, are visible to every subcomponent. The root also implements
   * the injectors for the application and the four broadcast receivers. Dropping a module here
   * leaves any consumer of its bindings without a provider, which Dagger rejects at build time.
   */
  @Component(modules = {
      AppDatabaseProvider.class,
      AppSettingsProvider.class,
      ApplicationContextModule.class,
      CoroutineScopeProvider.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      QawazProvider.class
  })
  @Singleton
  public abstract static class SingletonC implements EasyToDoApp_GeneratedInjector,
      BootReceiver_GeneratedInjector,
      DoneReminderActionReceiver_GeneratedInjector,
      LaterReminderActionReceiver_GeneratedInjector,
      NotificationReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Implements the injectors for MainActivity and ReminderActivity. Those activities therefore
   * receive bindings from this scope plus everything from ActivityRetainedC and SingletonC. Its
   * modules add the fragment and view builders and the default view-model factories.
   */
  @Subcomponent(modules = { 
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class })
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ReminderActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // This Builder is the type that ActivityCBuilderModule binds to ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Adds only the view-with-fragment builder module. Fragments otherwise see the bindings
   * inherited from ActivityC and its ancestors.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Declares no modules, so a ViewC offers only the bindings inherited from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * MainViewModel_HiltModules.BindsModule is installed here while its KeyModule is installed in
   * ActivityRetainedC. Setting up MainViewModel thus relies on both components.
   */
  @Subcomponent(modules = {
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      MainViewModel_HiltModules.BindsModule.class })
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(modules = { 
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      MainViewModel_HiltModules.KeyModule.class })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Declares no modules, so services are injected only from root bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
