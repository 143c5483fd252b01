/*
 * Base activity that registers an AppDetailsInjectListener when it is constructed. It creates one
 * ActivityComponentManager the first time generatedComponent is called, using double-checked
 * locking on componentManagerLock. It also swaps the default ViewModel factory for Hilt's activity
 * factory.
 */
package com.auto.market.module.appdetail;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.appdetail.AppDetailsInjectListener;

import com.auto.market.base.BaseActivity;
import com.auto.market.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AppDetailsActivity<VB extends ViewBinding, VM extends BaseViewModel>
    extends BaseActivity<VB, VM> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a thread that sees a non-null reference also sees the fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AppDetailsActivity() {
    addOnContextAvailableListener(new AppDetailsInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // This second check stops two threads that both passed the first check from each creating
        // a manager.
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
