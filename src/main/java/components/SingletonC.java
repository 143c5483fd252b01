/*
 * Hilt's runtime casts the application component to the two builder entry points and calls them.
 * Each entry point forwards to an abstract accessor that a concrete subclass implements.
 * Application injection comes in through the inherited injector method, which stays abstract here.
 */
package components;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's component as Hilt's runtime reaches it: the entry points hand out the
 * builders that AppComponent makes in c() and a().
 */
public abstract class SingletonC implements SingletonComponent, GeneratedComponent,
        DoFunPlayApplicationInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    public abstract ActivityRetainedComponentBuilder c();

    public abstract ServiceComponentBuilder a();

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Here the retained-component builder is c() and a() is the service builder, unlike
        // ActivityRetainedC, where a() builds activity components.
        return c();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return a();
    }
}
