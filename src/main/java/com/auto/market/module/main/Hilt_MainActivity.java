/*
 * Abstract BaseActivity subclass that hooks a MainActivityInjectListener onto context availability
 * in its constructor. It exposes Hilt's component through a manager that is created once, on
 * demand. Requests to the default ViewModel factory go through Hilt's activity factory, which
 * wraps the superclass factory.
 */
package com.auto.market.module.main;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.auto.market.base.BaseActivity;
import com.auto.market.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import sort.MainActivityInjectListener;

public abstract class Hilt_MainActivity<VB extends ViewBinding, VM extends BaseViewModel> extends
        BaseActivity<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created lazily under componentManagerLock, and volatile so that the unsynchronized first
     * null check sees a completely constructed object.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_MainActivity() {
        addOnContextAvailableListener(new MainActivityInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists, and the inner check, made under
        // the lock, keeps creation to a single instance.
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
