package app.manage;

import android.content.Context;

import com.auto.market.module.manage.Hilt_TestAppActivity;
import com.auto.market.module.manage.TestAppActivity;

public class TestAppActivityInjectListener implements e.b_2 {
    public final Hilt_TestAppActivity activity;

    public TestAppActivityInjectListener(Hilt_TestAppActivity hiltTestAppActivity) {
        this.activity = hiltTestAppActivity;
    }

    /**
     * The injected flag is checked and set first, so repeated calls inject the TestAppActivity
     * only once.
     */
    @Override
    public void a(Context context) {
        Hilt_TestAppActivity hiltTestAppActivity = this.activity;
        if (!hiltTestAppActivity.injected) {
            hiltTestAppActivity.injected = true;
            ((TestAppInjector) hiltTestAppActivity.d()).injectActivity((TestAppActivity) hiltTestAppActivity);
        }
    }
}
