/*
 * Injects SubjectDetailsActivity's dependencies through the activity's generated Hilt component
 * once its context becomes available; the activity's injected flag turns later callbacks into
 * no-ops.
 */
package app.subject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.auto.market.module.subject.Hilt_SubjectDetailsActivity;
import com.auto.market.module.subject.SubjectDetailsActivity;

import components.ActivityC;

public class SubjectDetailsInjectListener implements OnContextAvailableListener {
    public final Hilt_SubjectDetailsActivity activity;

    public SubjectDetailsInjectListener(Hilt_SubjectDetailsActivity hiltSubjectDetailsActivity) {
        this.activity = hiltSubjectDetailsActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_SubjectDetailsActivity hiltSubjectDetailsActivity = this.activity;
        // The injected flag is checked and set before injecting, so later calls skip injection.
        if (!hiltSubjectDetailsActivity.injected) {
            hiltSubjectDetailsActivity.injected = true;
            ((ActivityC) hiltSubjectDetailsActivity.generatedComponent()).injectSubjectDetailsActivity((SubjectDetailsActivity) hiltSubjectDetailsActivity);
        }
    }
}
