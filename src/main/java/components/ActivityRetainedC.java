/*
 * Each Hilt entry-point method here forwards to one abstract accessor. A concrete subclass
 * therefore supplies the activity-component builder and the retained lifecycle once. Hilt's
 * managers reach them under the interface names they cast the component to.
 */
package components;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component that outlives an activity's configuration changes: it builds the activity
 * components (a()) and holds the retained lifecycle (b()).
 */
public abstract class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    public abstract ActivityComponentBuilder a();

    public abstract ActivityRetainedLifecycle b();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Returns whatever a() gives with no caching here, so whether each call yields a fresh
        // builder is up to the subclass.
        return a();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return b();
    }
}
