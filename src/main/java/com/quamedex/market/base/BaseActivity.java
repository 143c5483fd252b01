/*
 * Base activity that removes the title bar, inserts a placeholder as tall as the status bar at the
 * top of the content frame, and then checks for a navigation bar. Subclasses implement
 * onNavigationBarChecked, which runs only when a navigation bar is reported. An ImmersiveRunnable
 * is posted to the UI thread in either case.
 */
package com.quamedex.market.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.quamedex.market.R;
import com.quamedex.market.util.ShapeDrawables;
import com.quamedex.market.util.DisplayUtils;
import com.quamedex.market.ui.adaptation.AutoFitHelper;

public abstract class BaseActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        addStatusBarPlaceholder();
        updateNavigationBarState();
    }

    protected abstract void onNavigationBarChecked();

    private void updateNavigationBarState() {
        // The hook runs synchronously inside onCreate, before the runnable is posted, and only
        // when the helper reports a bar.
        final boolean hasNavigationBar = AutoFitHelper.hasNavigationBar();
        if (hasNavigationBar) {
            onNavigationBarChecked();
        }

        runOnUiThread(new ImmersiveRunnable(this, hasNavigationBar));
    }

    public int getNavigationBarHeight(Context context) {
        final Resources resources = context.getResources();
        // Looks up the platform dimension by name; if it is absent the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        final int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    protected void addStatusBarPlaceholder() {
        final ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        contentFrameLayout.setBackgroundColor(DisplayUtils.getColor(R.color.color_897791));
        FrameLayout statusBar = new FrameLayout(this);
        statusBar.setId(R.id.status_place_holder);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight()
        );
        statusBar.setBackgroundResource(0);
        statusBar.setBackground(ShapeDrawables.createDrawable(Color.BLACK, 2, Gravity.TOP));
        // Index 0 makes the placeholder the first child of the content frame, ahead of any views
        // already there.
        contentFrameLayout.addView(statusBar, 0, params);
    }
}
