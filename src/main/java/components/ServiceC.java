package components;

import androidx.core.app.SafeJobIntentService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A service's component: injects the repository into a job service (a()).
 */
public abstract class ServiceC implements ServiceComponent, GeneratedComponent {

    public abstract void a(SafeJobIntentService service);
}
