package app.manage;

import android.content.Context;

import com.auto.market.module.manage.AreaActivity;
import com.auto.market.module.manage.Hilt_AreaActivity;

public class AreaActivityInjectListener implements e.b_2 {
    public final Hilt_AreaActivity activity;

    public AreaActivityInjectListener(Hilt_AreaActivity hiltAreaActivity) {
        this.activity = hiltAreaActivity;
    }

    @Override
    public void a(Context context) {
        Hilt_AreaActivity hiltAreaActivity = this.activity;
        // The injected flag is checked and set before injecting, so later calls skip injection.
        if (!hiltAreaActivity.injected) {
            hiltAreaActivity.injected = true;
            ((AreaInjector) hiltAreaActivity.d()).injectActivity((AreaActivity) hiltAreaActivity);
        }
    }
}
