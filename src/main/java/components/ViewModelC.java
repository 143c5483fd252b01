package components;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/**
 * A view model's component: the providers of the Hilt view models, keyed by class name (a()).
 */
public abstract class ViewModelC implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public abstract Map<String, Provider<ViewModel>> a();

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return a();
    }
}
