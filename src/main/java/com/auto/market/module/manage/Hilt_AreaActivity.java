/*
 * Base for the area activity. Its constructor adds an AreaActivityInjectListener to run when a
 * context becomes available. generatedComponent builds the ActivityComponentManager the first time
 * it is asked for and delegates to it afterwards. The default ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package com.auto.market.module.manage;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.manage.AreaActivityInjectListener;

import com.auto.market.base.BaseActivity;
import com.auto.market.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AreaActivity<VB extends ViewBinding, VM extends BaseViewModel>
    extends BaseActivity<VB, VM> implements GeneratedComponentManager<Object> {
  /**
   * Volatile because it is written once inside the synchronized block but read outside it.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Starts false, and no method in this class changes it.
   */
  public boolean injected = false;

  public Hilt_AreaActivity() {
    addOnContextAvailableListener(new AreaActivityInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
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
