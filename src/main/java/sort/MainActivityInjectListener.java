/*
 * Runs MainActivity's Hilt member injection once the activity's context becomes available. The
 * listener holds the activity and checks its injected flag. On the first call, it casts the
 * activity's component to ActivityC and injects the activity as a MainActivity.
 */
package sort;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.auto.market.module.main.Hilt_MainActivity;
import com.auto.market.module.main.MainActivity;

import components.ActivityC;

public class MainActivityInjectListener implements OnContextAvailableListener {
    public final Hilt_MainActivity activity;

    /**
     * The later cast to MainActivity assumes the held activity is one.
     */
    public MainActivityInjectListener(Hilt_MainActivity hiltMainActivity) {
        this.activity = hiltMainActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_MainActivity hiltMainActivity = this.activity;
        // The injected flag is checked and set before injecting, so later calls skip injection.
        if (!hiltMainActivity.injected) {
            hiltMainActivity.injected = true;
            ((ActivityC) hiltMainActivity.generatedComponent()).injectMainActivity((MainActivity) hiltMainActivity);
        }
    }
}
