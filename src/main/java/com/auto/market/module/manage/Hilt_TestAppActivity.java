/*
 * Registers a TestAppActivityInjectListener at construction and builds a single
 * ActivityComponentManager the first time generatedComponent runs. Every call then returns that
 * manager's component. getDefaultViewModelProviderFactory returns Hilt's activity factory built
 * around the superclass's default.
 */
package com.auto.market.module.manage;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.manage.TestAppActivityInjectListener;

import com.auto.market.base.BaseActivity;
import com.auto.market.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TestAppActivity<VB extends ViewBinding, VM extends BaseViewModel>
    extends BaseActivity<VB, VM> implements GeneratedComponentManager<Object> {
  /**
   * Volatile works with the lock below, so concurrent first calls share one manager and never see
   * a half-initialised one.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_TestAppActivity() {
    addOnContextAvailableListener(new TestAppActivityInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Fast path: once the field is set, later calls read it without taking the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
