/*
 * Builds the app's dependency graph as a chain of scopes. The root AppComponent owns five memoized
 * network bindings and hands out builders for activity-retained and service scopes. The retained
 * scope hands out activity scopes, which hand out fragment scopes and a view model factory, and
 * each view model scope creates view models on demand. Every repository and view model reaches
 * back through parent references to the same singleton providers, so one OkHttpClient, base URL
 * and Retrofit feed both API objects. Each builder needs its argument before build(), and nested
 * SwitchingProvider classes pick what to create by an integer id.
 */
package com.auto.market;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.core.app.SafeJobIntentService;
import androidx.fragment.app.Fragment;

import apps.AppFragment;

import okhttp3.OkHttpClient;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import app.classify.ClassifyAppFragment;
import app.classify.ClassifyLeftFragment;
import app.classify.ItemFragment;
import app.classify.LightAppFragment;

import com.auto.market.api.CommonRepository;
import com.auto.market.api.QuamedexPlayApi;
import com.auto.market.api.MarketApi;
import com.auto.market.api.NetworkModule_ProvideBaseUrlFactory;
import com.auto.market.api.NetworkModule_ProvideLocalServerFactory;
import com.auto.market.api.NetworkModule_ProvideOkHttpClientFactory;
import com.auto.market.api.NetworkModule_ProvideOverseaServerFactory;
import com.auto.market.api.NetworkModule_ProvideRetrofitFactory;
import com.auto.market.module.appdetail.AppDetailsActivity;
import com.auto.market.module.appdetail.viewmodel.AppDetailViewModel;
import com.auto.market.module.classify.viewmodel.ClassifyAppViewModel;
import com.auto.market.module.classify.viewmodel.LeftFunctionViewModel;
import com.auto.market.module.main.MainActivity;
import com.auto.market.module.main.viewmodel.MainViewModel;
import com.auto.market.module.manage.AreaActivity;
import com.auto.market.module.manage.TestAppActivity;
import com.auto.market.module.manage.viewmodel.AreaViewModel;
import com.auto.market.module.manage.viewmodel.SettingViewModel;
import com.auto.market.module.rank.viewmodel.RankViewModel;
import com.auto.market.module.search.SearchActivity;
import com.auto.market.module.search.viewmodel.SearchViewModel;
import com.auto.market.module.subject.SubjectDetailsActivity;
import com.auto.market.module.subject.viewmodel.SubjectViewModel;

import components.ActivityC;
import components.ActivityRetainedC;
import components.FragmentC;
import components.ServiceC;
import components.SingletonC;
import components.ViewModelC;

import java.util.Map;
import java.util.Objects;

import app.manage.SettingFragment;

import app.subject.SubjectFragment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import retrofit2.Retrofit;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Each instance owns its own set of memoized providers, so two AppComponents would build two
 * OkHttpClients and two Retrofit objects.
 */
public final class AppComponent extends SingletonC {
   /**
    * Each provider field below holds a DoubleCheck over a SwitchingProvider: its first get()
    * builds the value, and later calls return that same object.
    */
   public Provider<OkHttpClient> okHttpClientProvider;
   public Provider<String> provideBaseUrlProvider;
   public Provider<QuamedexPlayApi> provideOverseaServerProvider;
   public Provider<MarketApi> provideLocalServerProvider;
   public Provider<Retrofit> provideRetrofitProvider;
   /**
    * Always this object; it is what the constructor and the factory methods hand to each
    * SwitchingProvider and nested builder.
    */
   public final AppComponent appComponent;
   /**
    * Supplies the Application and Context that network case 2 and every view model constructor
    * read.
    */
   public final ApplicationContextModule applicationModule;

   /**
    * Assignment order here does not limit dependencies, because a SwitchingProvider reads its
    * sibling fields only when get() runs. All five fields are set before the constructor returns.
    */
   public AppComponent(ApplicationContextModule applicationModuleParam) {
      this.appComponent = this;
      this.applicationModule = applicationModuleParam;
      // Singleton bindings are wrapped so that each is created only once
      Provider okHttpClient = new AppComponent.SwitchingProvider<>(this.appComponent, 2);
      // A provider is wrapped only when it is not already a DoubleCheck, so it is never wrapped twice.
      this.okHttpClientProvider = DoubleCheck.provider(okHttpClient);
      Provider baseUrl = new AppComponent.SwitchingProvider<>(this.appComponent, 3);
      this.provideBaseUrlProvider = DoubleCheck.provider(baseUrl);
      // Example: the first provideLocalServerProvider.get() runs case 4, which calls
      // provideRetrofitProvider.get(). That runs case 1, which pulls the client from case 2 and
      // the URL from case 3 and builds Retrofit once. A later provideOverseaServerProvider.get()
      // (case 0) reuses that same Retrofit.
      Provider retrofit = new AppComponent.SwitchingProvider<>(this.appComponent, 1);
      this.provideRetrofitProvider = DoubleCheck.provider(retrofit);
      Provider overseaServer = new AppComponent.SwitchingProvider<>(this.appComponent, 0);
      this.provideOverseaServerProvider = DoubleCheck.provider(overseaServer);
      Provider localServer = new AppComponent.SwitchingProvider<>(this.appComponent, 4);
      this.provideLocalServerProvider = DoubleCheck.provider(localServer);
   }

   /**
    * Empty body, so the application gets no fields set by this component.
    */
   @Override
   public void injectQuameDexPlayApplication(QuameDexPlayApplication quameDexApp) {
   }

   /**
    * The builder checks in build() that the application module was supplied.
    */
   public static AppComponentBuilder builder() {
      return new AppComponentBuilder();
   }

   /**
    * Each call returns a new builder, and each build() on it makes a new activity-retained scope
    * sharing this component's singletons.
    */
   @Override
   public ActivityRetainedComponentBuilder c() {
      return new ActivityRetainedCBuilder(this.appComponent);
   }

   /**
    * Each call returns a fresh service builder bound to this component.
    */
   @Override
   public ServiceComponentBuilder a() {
      return new ServiceCBuilder(this.appComponent);
   }

   /**
    * Collects the SavedStateHandle for one view model scope; savedStateHandle(...) must be called
    * before build().
    */
   public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
      public final AppComponent appComponent;
      public SavedStateHandle savedStateHandle;
      public final ActivityRetainedCImpl activityRetainedCImpl;

      public ViewModelCBuilder(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam) {
         this.appComponent = appComponentParam;
         this.activityRetainedCImpl = activityRetainedCImplParam;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
         // A null handle throws NullPointerException here, before it can reach build().
         this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
         return this;
      }

      @Override
      public ViewModelComponent build() {
         // Throws IllegalStateException if savedStateHandle(...) was never called.
         dagger.internal.Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
         return new ViewModelCImpl(this.appComponent, this.activityRetainedCImpl, this.savedStateHandle);
      }
   }

   /**
    * Scope for view models. The nine providers are plain SwitchingProviders with no DoubleCheck,
    * so every get() builds a new view model.
    */
   public static final class ViewModelCImpl extends ViewModelC {
      public final AppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      public final ViewModelCImpl viewModelCImpl;
      public Provider<AppDetailViewModel> appDetailViewModelProvider;
      public Provider<AreaViewModel> areaViewModelProvider;
      public Provider<ClassifyAppViewModel> classifyAppViewModelProvider;
      public Provider<LeftFunctionViewModel> leftFunctionViewModelProvider;
      public Provider<MainViewModel> mainViewModelProvider;
      public Provider<RankViewModel> rankViewModelProvider;
      public Provider<SearchViewModel> searchViewModelProvider;
      public Provider<SettingViewModel> settingViewModelProvider;
      public Provider<SubjectViewModel> subjectViewModelProvider;

      public ViewModelCImpl(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam, SavedStateHandle savedStateHandleParam) {
         this.viewModelCImpl = this;
         this.appComponent = appComponentParam;
         this.activityRetainedCImpl = activityRetainedCImplParam;
         // Ids 0 to 8 must match the case labels in the nested SwitchingProvider.get(). An id with
         // no case fails with AssertionError only when get() runs, not here.
         this.appDetailViewModelProvider = new AppComponent.ViewModelCImpl.SwitchingProvider<>(appComponentParam, activityRetainedCImplParam, this.viewModelCImpl, 0);
         this.areaViewModelProvider = new AppComponent.ViewModelCImpl.SwitchingProvider<>(appComponentParam, activityRetainedCImplParam, this.viewModelCImpl, 1);
         this.classifyAppViewModelProvider = new AppComponent.ViewModelCImpl.SwitchingProvider<>(appComponentParam, activityRetainedCImplParam, this.viewModelCImpl, 2);
         this.leftFunctionViewModelProvider = new AppComponent.ViewModelCImpl.SwitchingProvider<>(appComponentParam, activityRetainedCImplParam, this.viewModelCImpl, 3);
         this.mainViewModelProvider = new AppComponent.ViewModelCImpl.SwitchingProvider<>(appComponentParam, activityRetainedCImplParam, this.viewModelCImpl, 4);
         this.rankViewModelProvider = new AppComponent.ViewModelCImpl.SwitchingProvider<>(appComponentParam, activityRetainedCImplParam, this.viewModelCImpl, 5);
         this.searchViewModelProvider = new AppComponent.ViewModelCImpl.SwitchingProvider<>(appComponentParam, activityRetainedCImplParam, this.viewModelCImpl, 6);
         this.settingViewModelProvider = new AppComponent.ViewModelCImpl.SwitchingProvider<>(appComponentParam, activityRetainedCImplParam, this.viewModelCImpl, 7);
         this.subjectViewModelProvider = new AppComponent.ViewModelCImpl.SwitchingProvider<>(appComponentParam, activityRetainedCImplParam, this.viewModelCImpl, 8);
      }

      // View model providers keyed by the view model's class name
      @Override
      public Map<String, Provider<ViewModel>> a() {
         // The condition is a constant that is always true, so this check never throws; the size
         // only presizes the builder.
         Preconditions.checkArgument(9 >= 0, "expectedSize");
         // Keys are fully qualified class names. These nine strings must match the nine that
         // ActivityCImpl.a() passes as the key set to the view model factory, so a new view model
         // has to be added in both places.
         ImmutableMap.Builder mapBuilderParam = ImmutableMap.builderWithExpectedSize(9);
         mapBuilderParam.put("com.auto.market.module.appdetail.viewmodel.AppDetailViewModel", this.appDetailViewModelProvider);
         mapBuilderParam.put("com.auto.market.module.manage.viewmodel.AreaViewModel", this.areaViewModelProvider);
         mapBuilderParam.put("com.auto.market.module.classify.viewmodel.ClassifyAppViewModel", this.classifyAppViewModelProvider);
         mapBuilderParam.put("com.auto.market.module.classify.viewmodel.LeftFunctionViewModel", this.leftFunctionViewModelProvider);
         mapBuilderParam.put("com.auto.market.module.main.viewmodel.MainViewModel", this.mainViewModelProvider);
         mapBuilderParam.put("com.auto.market.module.rank.viewmodel.RankViewModel", this.rankViewModelProvider);
         mapBuilderParam.put("com.auto.market.module.search.viewmodel.SearchViewModel", this.searchViewModelProvider);
         mapBuilderParam.put("com.auto.market.module.manage.viewmodel.SettingViewModel", this.settingViewModelProvider);
         mapBuilderParam.put("com.auto.market.module.subject.viewmodel.SubjectViewModel", this.subjectViewModelProvider);
         // ImmutableMap.Builder.build() throws IllegalArgumentException on a duplicate key, so
         // putting one name twice fails here. Each call builds a new map over the same provider
         // objects.
         return mapBuilderParam.build();
      }

      /**
       * Builds a new CommonRepository on each call, but both API objects come from memoized
       * singleton providers. For example, MainViewModel and RankViewModel get two repository
       * objects over the same QuamedexPlayApi and MarketApi instances.
       */
      public final CommonRepository commonRepository() {
         return new CommonRepository(this.appComponent.provideOverseaServerProvider.get(), this.appComponent.provideLocalServerProvider.get());
      }

      /**
       * Keeps the view model scope and the id, and reaches the singletons through
       * viewModelCImpl.appComponent.
       */
      public static final class SwitchingProvider<T> implements Provider<T> {
         public final ViewModelCImpl viewModelCImpl;
         public final int id;

         public SwitchingProvider(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam, ViewModelCImpl viewModelCImplParam, int idParam) {
            this.viewModelCImpl = viewModelCImplParam;
            this.id = idParam;
         }

         @Override
         public T get() {
            // Ids 1 (AreaViewModel) and 7 (SettingViewModel) take the oversea API directly, while
            // the other seven take a new CommonRepository. All nine also take the Application from
            // the module.
            switch(this.id) {
            case 0:
               return (T)new AppDetailViewModel(this.viewModelCImpl.commonRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelCImpl.appComponent.applicationModule));
            case 1:
               return (T)new AreaViewModel(this.viewModelCImpl.appComponent.provideOverseaServerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelCImpl.appComponent.applicationModule));
            case 2:
               return (T)new ClassifyAppViewModel(this.viewModelCImpl.commonRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelCImpl.appComponent.applicationModule));
            case 3:
               return (T)new LeftFunctionViewModel(this.viewModelCImpl.commonRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelCImpl.appComponent.applicationModule));
            case 4:
               return (T)new MainViewModel(this.viewModelCImpl.commonRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelCImpl.appComponent.applicationModule));
            case 5:
               return (T)new RankViewModel(this.viewModelCImpl.commonRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelCImpl.appComponent.applicationModule));
            case 6:
               return (T)new SearchViewModel(this.viewModelCImpl.commonRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelCImpl.appComponent.applicationModule));
            case 7:
               return (T)new SettingViewModel(this.viewModelCImpl.appComponent.provideOverseaServerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelCImpl.appComponent.applicationModule));
            case 8:
               return (T)new SubjectViewModel(this.viewModelCImpl.commonRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.viewModelCImpl.appComponent.applicationModule));
            // Reached only if the constructor was given an id outside 0 to 8.
            default:
               throw new AssertionError(this.id);
            }
         }
      }
   }

   /**
    * Needs a non-null fragment before build(); FragmentCImpl receives the fragment but does not
    * store it.
    */
   public static final class FragmentCBuilder implements FragmentComponentBuilder {
      public final AppComponent appComponent;
      public Fragment fragment;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      public final ActivityCImpl activityCImpl;

      public FragmentCBuilder(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam) {
         this.appComponent = appComponentParam;
         this.activityRetainedCImpl = activityRetainedCImplParam;
         this.activityCImpl = activityCImplParam;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragmentParam) {
         // Rejects null at once with NullPointerException.
         this.fragment = dagger.internal.Preconditions.checkNotNull(fragmentParam);
         return this;
      }

      @Override
      public FragmentComponent build() {
         // Throws IllegalStateException if fragment(...) was not called.
         dagger.internal.Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
         return new FragmentCImpl(this.appComponent, this.activityRetainedCImpl, this.activityCImpl, this.fragment);
      }
   }

   /**
    * Keeps only the parent activity scope, through which fragments reach the view model factory.
    */
   public static final class FragmentCImpl extends FragmentC {
      public final ActivityCImpl activityCImpl;

      public FragmentCImpl(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam, Fragment fragmentParam) {
         this.activityCImpl = activityCImplParam;
      }

      /**
       * Delegates to the activity scope, so a fragment's factory uses the same nine class names
       * and a new ViewModelCBuilder on each call.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory a() {
         return this.activityCImpl.a();
      }

      /**
       * The seven inject methods below have empty bodies, so these fragments receive no fields
       * from this scope.
       */
      @Override
      public void injectAppFragment(AppFragment appFragment) {
      }

      @Override
      public void injectSettingFragment(SettingFragment settingFragment) {
      }

      @Override
      public void injectItemFragment(ItemFragment itemFragment) {
      }

      @Override
      public void injectLightAppFragment(LightAppFragment classifyWebIndexFragment) {
      }

      @Override
      public void injectClassifyLeftFragment(ClassifyLeftFragment classifyLeftAppFragment) {
      }

      @Override
      public void injectClassifyAppFragment(ClassifyAppFragment classifyAppFragment) {
      }

      @Override
      public void injectSubjectFragment(SubjectFragment subjectFragment) {
      }
   }

   /**
    * Same contract as the other builders: activity(...) with a non-null value must come before
    * build().
    */
   public static final class ActivityCBuilder implements ActivityComponentBuilder {
      public final AppComponent appComponent;
      public Activity activity;
      public final ActivityRetainedCImpl activityRetainedCImpl;

      public ActivityCBuilder(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam) {
         this.appComponent = appComponentParam;
         this.activityRetainedCImpl = activityRetainedCImplParam;
      }

      @Override
      public ActivityCBuilder activity(Activity activityParam) {
         // Null throws NullPointerException here.
         this.activity = dagger.internal.Preconditions.checkNotNull(activityParam);
         return this;
      }

      @Override
      public ActivityComponent build() {
         // Throws IllegalStateException when activity(...) was skipped.
         dagger.internal.Preconditions.checkBuilderRequirement(this.activity, Activity.class);
         return new ActivityCImpl(this.appComponent, this.activityRetainedCImpl, this.activity);
      }
   }

   /**
    * Per-activity scope holding its parent scopes; the activity passed to the constructor is not
    * stored.
    */
   public static final class ActivityCImpl extends ActivityC {
      public final AppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      public final ActivityCImpl activityCImpl;

      public ActivityCImpl(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam, Activity activityParam) {
         this.activityCImpl = this;
         this.appComponent = appComponentParam;
         this.activityRetainedCImpl = activityRetainedCImplParam;
      }

      /**
       * Each call gives a new fragment builder tied to this activity scope and its retained
       * parent.
       */
      @Override
      public FragmentComponentBuilder h() {
         return new FragmentCBuilder(this.appComponent, this.activityRetainedCImpl, this.activityCImpl);
      }

      /**
       * Builds a new factory on every call from the Application, an immutable set of the nine view
       * model class names, and a fresh ViewModelCBuilder.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory a() {
         Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.appComponent.applicationModule);
         String[] remainingKeys = {"com.auto.market.module.search.viewmodel.SearchViewModel",
               "com.auto.market.module.manage.viewmodel.SettingViewModel",
               "com.auto.market.module.subject.viewmodel.SubjectViewModel"};
         // The condition is the constant true, so this never throws.
         Preconditions.checkArgument(true, "the total number of elements must fit in an int");
         // Class names of all view models this activity can create
         Object[] keys = new Object[9];
         keys[0] = "com.auto.market.module.appdetail.viewmodel.AppDetailViewModel";
         keys[1] = "com.auto.market.module.manage.viewmodel.AreaViewModel";
         keys[2] = "com.auto.market.module.classify.viewmodel.ClassifyAppViewModel";
         keys[3] = "com.auto.market.module.classify.viewmodel.LeftFunctionViewModel";
         keys[4] = "com.auto.market.module.main.viewmodel.MainViewModel";
         keys[5] = "com.auto.market.module.rank.viewmodel.RankViewModel";
         // Copies the last three names into slots 6 to 8, which fills all nine slots. ImmutableSet.copyOf(
         // keys) reads all nine.
         System.arraycopy(remainingKeys, 0, keys, 6, 3);
         // copyOf keeps first-seen order and drops duplicates. The nine names are distinct, so the
         // set has nine entries.
         ImmutableSet<String> keySet = (ImmutableSet) ImmutableSet.copyOf(keys);
         // The builder is bound to the retained scope, not this activity scope, so the view model
         // scopes it builds reach only the retained and singleton levels.
         ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(this.appComponent, this.activityRetainedCImpl);
         return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keySet, viewModelCBuilder);
      }

      /**
       * All six inject methods here are empty, so the activities get no fields from this scope.
       */
      @Override
      public void injectSearchActivity(SearchActivity activity) {
      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
      }

      @Override
      public void injectAppDetailsActivity(AppDetailsActivity appDetailsActivity) {
      }

      @Override
      public void injectTestAppActivity(TestAppActivity testAppActivity) {
      }

      @Override
      public void injectAreaActivity(AreaActivity areaActivity) {
      }

      @Override
      public void injectSubjectDetailsActivity(SubjectDetailsActivity subjectDetailsActivity) {
      }
   }

   /**
    * Takes no arguments, so build() can be called at once; each call gives a new retained scope.
    */
   public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
      public final AppComponent appComponent;

      public ActivityRetainedCBuilder(AppComponent appComponentParam) {
         this.appComponent = appComponentParam;
      }

      @Override
      public ActivityRetainedComponent build() {
         return new ActivityRetainedCImpl(this.appComponent);
      }
   }

   /**
    * Middle scope between the singletons and each activity. It owns one memoized lifecycle object.
    */
   public static final class ActivityRetainedCImpl extends ActivityRetainedC {
      public final AppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      /**
       * Holds a provider that yields an ActivityRetainedLifecycle made by the nested
       * SwitchingProvider. The DoubleCheck wrapper makes b() return the same object for the whole
       * life of this scope.
       */
      public Provider viewModelCBuilderProvider;

      public ActivityRetainedCImpl(AppComponent appComponentParam) {
         this.activityRetainedCImpl = this;
         this.appComponent = appComponentParam;
         Provider provider = new AppComponent.ActivityRetainedCImpl.SwitchingProvider<>(appComponentParam, this.activityRetainedCImpl, 0);
         // Same wrapping rule as the singleton providers: it is applied only when the provider is
         // not already a DoubleCheck.
         this.viewModelCBuilderProvider = DoubleCheck.provider(provider);
      }

      @Override
      public ActivityRetainedLifecycle b() {
         // The cast throws ClassCastException if the provider yields anything other than an
         // ActivityRetainedLifecycle.
         return (ActivityRetainedLifecycle)this.viewModelCBuilderProvider.get();
      }

      /**
       * Each call makes a new activity builder whose activity scopes share this retained scope and
       * its lifecycle object.
       */
      @Override
      public ActivityComponentBuilder a() {
         return new ActivityCBuilder(this.appComponent, this.activityRetainedCImpl);
      }

      /**
       * Ignores its constructor arguments and id; get() creates a new lifecycle each time, and the
       * DoubleCheck above calls it once.
       */
      public static final class SwitchingProvider<T> implements Provider<T> {
         public SwitchingProvider(AppComponent appComponentParam, ActivityRetainedCImpl activityRetainedCImplParam, int idParam) {
         }

         @Override
         public T get() {
            return (T)(ActivityRetainedComponentManager_Lifecycle_Factory.newInstance());
         }
      }
   }

   /**
    * service(...) must receive a non-null Service before build(); ServiceCImpl does not keep that
    * Service.
    */
   public static final class ServiceCBuilder implements ServiceComponentBuilder {
      public final AppComponent appComponent;
      public Service service;

      public ServiceCBuilder(AppComponent appComponentParam) {
         this.appComponent = appComponentParam;
      }

      @Override
      public ServiceCBuilder service(Service serviceParam) {
         this.service = dagger.internal.Preconditions.checkNotNull(serviceParam);
         return this;
      }

      @Override
      public ServiceComponent build() {
         // Throws IllegalStateException if service(...) was skipped.
         dagger.internal.Preconditions.checkBuilderRequirement(this.service, Service.class);
         return new ServiceCImpl(this.appComponent, this.service);
      }
   }

   /**
    * Per-service scope that reaches only the singleton providers.
    */
   public static final class ServiceCImpl extends ServiceC {
      public final AppComponent appComponent;

      public ServiceCImpl(AppComponent appComponentParam, Service serviceParam) {
         this.appComponent = appComponentParam;
      }

      /**
       * Gives the service its own new CommonRepository in field p, built over the shared oversea
       * and local API singletons. Calling it twice replaces the first repository.
       */
      @Override
      public void a(SafeJobIntentService safeJobIntentService) {
         safeJobIntentService.p = new CommonRepository(this.appComponent.provideOverseaServerProvider.get(), this.appComponent.provideLocalServerProvider.get());
      }
   }

   /**
    * The module setter does no null check, so a missing or null module is caught only in build().
    */
   public static final class AppComponentBuilder {
      public ApplicationContextModule applicationModule;

      public AppComponentBuilder() {
      }

      public AppComponentBuilder applicationModule(ApplicationContextModule applicationModuleParam) {
         this.applicationModule = applicationModuleParam;
         return this;
      }

      public SingletonC build() {
         // Throws IllegalStateException when applicationModule is null, whether it was never set
         // or was set to null.
         dagger.internal.Preconditions.checkBuilderRequirement(this.applicationModule, ApplicationContextModule.class);
         // Each build() makes a separate AppComponent with its own singletons.
         return new AppComponent(this.applicationModule);
      }
   }

   // Creates the singleton network bindings selected by id
   public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponent appComponent;
      public final int id;

      public SwitchingProvider(AppComponent appComponentParam, int idParam) {
         this.appComponent = appComponentParam;
         this.id = idParam;
      }

      /**
       * Runs at most once per id, because the AppComponent constructor wraps each instance in a
       * DoubleCheck. Ids 0 and 4 depend on 1, and 1 depends on 2 and 3, so no case leads back to
       * itself.
       */
      @Override
      public T get() {
         switch(this.id) {
         case 0:
            return (T)NetworkModule_ProvideOverseaServerFactory.provideOverseaServer(this.appComponent.provideRetrofitProvider.get());
         case 1:
            return (T)NetworkModule_ProvideRetrofitFactory.provideRetrofit(this.appComponent.okHttpClientProvider.get(), this.appComponent.provideBaseUrlProvider.get());
         case 2:
            // The Context comes from the application module; a null context fails here with that
            // message before the client is built.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.appComponent.applicationModule);
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
            return (T)NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(context);
         case 3:
            return (T)NetworkModule_ProvideBaseUrlFactory.provideBaseUrl();
         case 4:
            return (T)NetworkModule_ProvideLocalServerFactory.provideLocalServer(this.appComponent.provideRetrofitProvider.get());
         default:
            // Reached only if an id other than 0 to 4 was passed in.
            throw new AssertionError(this.id);
         }
      }
   }
}
