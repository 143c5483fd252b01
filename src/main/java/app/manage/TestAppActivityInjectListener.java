/*
 * Injects the test-app activity once, as soon as its context becomes available. It casts the
 * activity's generated component to TestAppInjector and passes the activity. The activity's
 * injected flag guards against repeat callbacks.
 */
package app.manage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.auto.market.module.manage.Hilt_TestAppActivity;
import com.auto.market.module.manage.TestAppActivity;

public class TestAppActivityInjectListener implements OnContextAvailableListener {
    public final Hilt_TestAppActivity activity;

    public TestAppActivityInjectListener(Hilt_TestAppActivity hiltTestAppActivity) {
        this.activity = hiltTestAppActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_TestAppActivity hiltTestAppActivity = this.activity;
        // The flag is set before injecting, so repeated context callbacks do nothing.
        if (!hiltTestAppActivity.injected) {
            hiltTestAppActivity.injected = true;
            ((TestAppInjector) hiltTestAppActivity.generatedComponent()).injectActivity((TestAppActivity) hiltTestAppActivity);
        }
    }
}
