/*
 * Creates the root AppComponent lazily through an ApplicationComponentManager and injects the
 * application from it before the base MultiDexApplication startup runs.
 */
package com.auto.market;

import androidx.multidex.MultiDexApplication;

import components.DoFunPlayApplicationInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_QuameDexPlayApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {
   /**
    * The supplier builds the component from an ApplicationContextModule wrapping this application.
    * The manager calls it on the first generatedComponent() and keeps the result, so later calls
    * return the same component.
    */
   public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      public Object get() {
         AppComponent.AppComponentBuilder builder = AppComponent.builder();
         ApplicationContextModule contextModule = new ApplicationContextModule(Hilt_QuameDexPlayApplication.this);
         return builder.applicationModule(contextModule).build();
      }
   });

   @Override
   public final Object generatedComponent() {
      return this.componentManager.generatedComponent();
   }

   /**
    * Injection runs before super.onCreate(), so injected fields are set before the base class
    * starts; the cast fails unless this object is a QuameDexPlayApplication.
    */
   @Override
   public void onCreate() {
      ((DoFunPlayApplicationInjector)this.componentManager.generatedComponent()).injectQuameDexPlayApplication((QuameDexPlayApplication)this);
      super.onCreate();
   }
}
