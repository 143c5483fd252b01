/*
 * Routes a view click to a static BaseActivity handler chosen by the type fixed at construction,
 * passing the activity and clicked view through: 0 runs the error-reload handler and 1 the
 * unknown-view back handler.
 */
package app.click;

import android.view.View;

import com.auto.market.base.BaseActivity;

/** Click listener whose {@code type} picks which BaseActivity handler runs. */
public final class BaseActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public final int type;

    public BaseActivityClickListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BaseActivity.onErrorReloadClick(activity, view);
                break;
            case 1:
                BaseActivity.onUnknownViewBackClick(activity, view);
                break;
            // Any type other than 0 or 1, negatives included, runs the test-error-button handler.
            default:
                BaseActivity.onTestErrorButtonClick(activity, view);
                break;
        }
    }

}
