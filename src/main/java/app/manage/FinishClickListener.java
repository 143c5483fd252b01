/*
 * Closes the test-app activity on click: the type 0 branch and the default branch both call
 * finish(), so the type passed in does not change the outcome.
 */
package app.manage;

import android.view.View;

import com.auto.market.module.manage.TestAppActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final int type;
    public final TestAppActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TestAppActivity testAppActivity = this.activity;
                testAppActivity.finish();
                return;
            default:
                TestAppActivity testAppActivity2 = this.activity;
                testAppActivity2.finish();
                return;
        }
    }

    public FinishClickListener(TestAppActivity testAppActivity, int i) {
        this.type = i;
        this.activity = testAppActivity;
    }
}
