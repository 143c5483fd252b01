/*
 * The constructor adds a SearchActivityInjector to the context-available listeners.
 * generatedComponent creates the ActivityComponentManager once, under componentManagerLock, and
 * forwards to it. The ViewModel factory override lets Hilt's activity factory wrap the factory
 * BaseActivity would return.
 */
package com.auto.market.module.search;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.auto.market.base.BaseActivity;
import com.auto.market.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import search.SearchActivityInjector;

public abstract class Hilt_SearchActivity<VB extends ViewBinding, VM extends BaseViewModel>
    extends BaseActivity<VB, VM> implements GeneratedComponentManager<Object> {
  /**
   * Null until the first generatedComponent call.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SearchActivity() {
    addOnContextAvailableListener(new SearchActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Only one thread at a time gets past this point. The repeated null check inside lets a
      // thread that waited reuse the manager another thread has just stored.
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
