/*
 * Sets up Dagger Hilt injection for its subclass. It lazily builds a FragmentComponentManager,
 * wraps the host context and the layout inflater so both carry this fragment, and sends view model
 * creation through Hilt's factory. Attaching drives the flow: each onAttach overload first creates
 * the context wrapper and then asks the component, cast to ClassifyFragmentInjector, to inject
 * this instance as a ClassifyLeftFragment, so the concrete object must be one.
 */
package app.classify;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.auto.market.base.BaseFragment;
import com.auto.market.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ClassifyBaseFragment <VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM>  implements GeneratedComponentManager<Object>{
	public ContextWrapper contextWrapper;
	/**
	 * Volatile so that the double-checked lock in generatedComponent gives other threads a fully
	 * built manager.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Set before injecting, so the repeated call that happens while attaching does nothing.
	 */
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public Context getContext() {
		// Before attach, with no wrapper yet, there is nothing to wrap; once built, the wrapper
		// keeps being returned.
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's factory comes first and the default factory is passed in as its fallback.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		injectFragment();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final void initContextWrapper() {
		if (contextWrapper == null) {
			// Reads super.getContext() because this class's getContext calls back into this method
			// and would recurse.
			contextWrapper =
					FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}
	}

	public void injectFragment() {
		if (!injected) {
			injected = true;
			((ClassifyFragmentInjector) generatedComponent()).inject((ClassifyLeftFragment) this);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails when the fragment is attached to a different activity than the one its existing
		// wrapper belongs to.
		dagger.hilt.internal.Preconditions.checkState(
				contextWrapper == null
						|| FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
						+ " retained.");
		initContextWrapper();
		injectFragment();
	}
}
