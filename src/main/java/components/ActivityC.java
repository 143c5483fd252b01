/*
 * Joins an activity's Hilt entry points to abstract per-activity members. Each interface method
 * required by Hilt or by an injector interface is implemented by forwarding to one of those
 * abstract members, which a concrete subclass provides. The view-model factory lookup goes to a(),
 * the fragment component builder lookup goes to h(), and each activity-specific inject call goes
 * to its matching inject method.
 */
package components;

import app.appdetail.AppDetailsInjector;
import app.manage.AreaInjector;
import app.manage.TestAppInjector;

import com.auto.market.module.appdetail.AppDetailsActivity;
import com.auto.market.module.main.MainActivity;
import com.auto.market.module.manage.AreaActivity;
import com.auto.market.module.manage.TestAppActivity;
import com.auto.market.module.search.SearchActivity;
import com.auto.market.module.subject.SubjectDetailsActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import search.SearchActivityComponent;

/**
 * An activity's component: its view-model factory (a()), its fragments' builder (h()) and the
 * injectors the activities' inject listeners cast it to.
 */
public abstract class ActivityC implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        AppDetailsInjector, AreaInjector, TestAppInjector, SearchActivityComponent {

    public abstract DefaultViewModelFactories.InternalFactoryFactory a();

    public abstract FragmentComponentBuilder h();

    public abstract void injectSearchActivity(SearchActivity activity);

    /**
     * No method in this class forwards to injectMainActivity or injectSubjectDetailsActivity, so
     * callers reach these two directly.
     */
    public abstract void injectMainActivity(MainActivity activity);

    public abstract void injectAppDetailsActivity(AppDetailsActivity activity);

    public abstract void injectTestAppActivity(TestAppActivity activity);

    public abstract void injectAreaActivity(AreaActivity activity);

    public abstract void injectSubjectDetailsActivity(SubjectDetailsActivity activity);

    /**
     * Both Hilt entry-point methods resolve through the one-letter abstract members, so a subclass
     * implements only those.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return h();
    }

    /**
     * Each injector interface declares an injectActivity overload for its own activity type; the
     * overload chosen by the argument's static type forwards to the matching abstract method.
     */
    @Override
    public void injectActivity(AppDetailsActivity activity) {
        injectAppDetailsActivity(activity);
    }

    @Override
    public void injectActivity(AreaActivity activity) {
        injectAreaActivity(activity);
    }

    @Override
    public void injectActivity(TestAppActivity activity) {
        injectTestAppActivity(activity);
    }

    /**
     * SearchActivityComponent names its method inject rather than injectActivity, and it forwards
     * in the same way.
     */
    @Override
    public void inject(SearchActivity activity) {
        injectSearchActivity(activity);
    }
}
