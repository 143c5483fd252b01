/*
 * Routes each fragment type to its own injection method. The inject and injectFragment overloads
 * required by the injector interfaces each forward to one abstract named method, which a concrete
 * subclass implements. Hilt's fragment bases cast the component to an injector interface and call
 * inject, so overload resolution on the fragment's static type picks the target. The view-model
 * factory entry point forwards to a() in the same way.
 */
package components;

import app.classify.ClassifyAppFragment;
import app.classify.ClassifyFragmentInjector;
import app.classify.ClassifyLeftFragment;
import app.classify.DetailFragmentInjector;
import app.classify.ItemFragment;
import app.classify.ItemFragmentInjector;
import app.classify.LightAppFragment;
import app.classify.ListFragmentInjector;
import app.manage.FragmentInjector;
import app.manage.SettingFragment;
import app.subject.SubjectFragment;

import apps.AppFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment's component: its view-model factory (a()) and the injectors the Hilt fragment bases
 * cast it to.
 */
public abstract class FragmentC implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ItemFragmentInjector, ClassifyFragmentInjector, DetailFragmentInjector, ListFragmentInjector,
        FragmentInjector {

    public abstract DefaultViewModelFactories.InternalFactoryFactory a();

    /**
     * Neither this method nor injectSubjectFragment sits behind an overload in this class, so
     * callers reach them only by holding a FragmentC.
     */
    public abstract void injectAppFragment(AppFragment fragment);

    public abstract void injectSettingFragment(SettingFragment fragment);

    public abstract void injectItemFragment(ItemFragment fragment);

    public abstract void injectLightAppFragment(LightAppFragment fragment);

    public abstract void injectClassifyLeftFragment(ClassifyLeftFragment fragment);

    public abstract void injectClassifyAppFragment(ClassifyAppFragment fragment);

    public abstract void injectSubjectFragment(SubjectFragment fragment);

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a();
    }

    @Override
    public void inject(ItemFragment fragment) {
        injectItemFragment(fragment);
    }

    @Override
    public void inject(ClassifyLeftFragment fragment) {
        injectClassifyLeftFragment(fragment);
    }

    @Override
    public void inject(LightAppFragment fragment) {
        injectLightAppFragment(fragment);
    }

    @Override
    public void inject(ClassifyAppFragment fragment) {
        injectClassifyAppFragment(fragment);
    }

    /**
     * SettingFragment arrives through injectFragment rather than an inject overload, because that
     * is the name its overridden supertype method carries.
     */
    @Override
    public void injectFragment(SettingFragment fragment) {
        injectSettingFragment(fragment);
    }
}
