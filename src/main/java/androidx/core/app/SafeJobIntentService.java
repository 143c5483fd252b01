package androidx.core.app;

import com.auto.market.api.CommonRepository;

import components.ServiceC;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The app's job-service base (ShieldAppTask, RecommendAppTask, NewUpgradeTask, ReportTask). On
 * create, the application's Hilt service component (components.ServiceC.a) sets p, the
 * repository the tasks ask. A work item that the system has already taken back (a
 * SecurityException while dequeuing) ends the work instead of crashing the process.
 */
public abstract class SafeJobIntentService extends JobIntentService implements GeneratedComponentManagerHolder {

    public CommonRepository p;

    private ServiceComponentManager componentManager;

    @Override
    public void onCreate() {
        ((ServiceC) componentManager().generatedComponent()).a(this);
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = new ServiceComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
