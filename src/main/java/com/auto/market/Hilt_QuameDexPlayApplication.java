package com.auto.market;

import androidx.multidex.MultiDexApplication;

import components.DoFunPlayApplicationInjector;

import w8.d_2;
import w8.e_2;

import y8.b_2;

public abstract class Hilt_QuameDexPlayApplication extends MultiDexApplication implements b_2 {
   public final d_2 componentManager = new d_2(new e_2() {
      public Object a() {
         AppComponent.AppComponentBuilder builder = AppComponent.builder();
         x8.a_2 contextModule = new x8.a_2(Hilt_QuameDexPlayApplication.this);
         return builder.applicationModule(contextModule).build();
      }
   });

   @Override
   public final Object d() {
      return this.componentManager.d();
   }

   /**
    * Injection runs before super.onCreate(), so injected fields are set before the base class
    * starts; the cast fails unless this object is a QuameDexPlayApplication.
    */
   @Override
   public void onCreate() {
      ((DoFunPlayApplicationInjector)this.componentManager.d()).injectQuameDexPlayApplication((QuameDexPlayApplication)this);
      super.onCreate();
   }
}
