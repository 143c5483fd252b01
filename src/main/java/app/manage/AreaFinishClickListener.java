/*
 * Closes the area activity on click: the type 0 branch and the default branch both call finish(),
 * so the type given to the constructor makes no difference.
 */
package app.manage;

import android.view.View;

import com.auto.market.module.manage.AreaActivity;

public final class AreaFinishClickListener implements View.OnClickListener {
    public final int type;
    public final AreaActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AreaActivity areaActivity = this.activity;
                areaActivity.finish();
                return;
            default:
                AreaActivity areaActivity2 = this.activity;
                areaActivity2.finish();
                return;
        }
    }

    public AreaFinishClickListener(AreaActivity areaActivity, int i) {
        this.type = i;
        this.activity = areaActivity;
    }
}
