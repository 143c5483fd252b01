/*
 * Switches an activity between four screen states: content, loading, error and empty. The loading,
 * error and empty views are built on first use, added to stateContainer and kept in fields for
 * reuse, and re-added if they later lose their parent. Each show method runs a hook, shows its own
 * state view, hides the other state views and sets contentView from the clearOldView flag.
 * stateContainer and contentView are never assigned in this class. isStateEnabled can be
 * overridden to turn most switching off.
 */
package com.auto.market.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.b.a.n;

import c.b.a.o.m.c_2;

import com.auto.market.MarketApp;
import com.quamedex.market.R;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public abstract class BaseStateActivity extends SupportActivity implements View.OnClickListener {
    /**
     * Never assigned here; the show methods only change its visibility, and setViewVisible skips
     * it while it is null.
     */
    public View contentView;
    public View loadingView;
    public View emptyView;
    /**
     * Parent that every state view is added to; showError, showLoading and showEmptyView return
     * early while it is null.
     */
    public ViewGroup stateContainer;
    public View errorView;

    /**
     * Inflated with attachToRoot false so showEmptyView can add it itself, and given centered
     * wrap-content params; parent only supplies the Context.
     */
    public View createEmptyView(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View emptyView = inflater.inflate(R.layout.layout_empty, stateContainer, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    public void showError(boolean clearOldView) {
        if (!isStateEnabled() || stateContainer == null) {
            return;
        }
        // errorType is fixed at Integer.MAX_VALUE; showErrorView does not read it.
        showErrorView(clearOldView, Integer.MAX_VALUE);
    }

    public void showLoading(boolean clearOldView) {
        if (!isStateEnabled() || stateContainer == null) {
            return;
        }
        if (loadingView == null) {
            final LayoutInflater inflater = LayoutInflater.from(stateContainer.getContext());
            final ProgressBar progress = (ProgressBar) inflater.inflate(R.layout.progress_bar, stateContainer, false);
            // c_2.b(MarketApp.context, 80) gives both width and height, so the progress bar is
            // square and centered.
            final int size = c_2.b(MarketApp.context, 80);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.CENTER;
            progress.setLayoutParams(params);
            loadingView = progress;
            if (loadingView != null) {
                stateContainer.addView(loadingView);
            }
        } else {
            // A cached view is re-added only when it has no parent, because adding a view that
            // already has a parent throws IllegalStateException.
            if (!isAttached(loadingView)) {
                stateContainer.addView(loadingView);
            }
        }
        // The hook runs before any visibility changes, so overrides see the previous state.
        onShowLoadingView(loadingView);
        // clearOldView true keeps contentView visible under the loading view; false hides it.
        setViewVisible(contentView, clearOldView);
        setViewVisible(loadingView, true);
        setViewVisible(errorView, false);
        setViewVisible(emptyView, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public boolean isStateEnabled() {
        return true;
    }

    public void onShowStatusBarView(View statusBarView) {
    }

    public void onShowLoadingView(View loadingView) {

    }

    public void onShowEmptyView(View emptyView) {

    }

    public void onShowErrorView() {

    }

    /**
     * Unlike showContent, this also hides contentView, leaving the container with nothing visible.
     */
    public final void hideAllStates() {
        if (!isStateEnabled()) {
            return;
        }
        setViewVisible(loadingView, false);
        setViewVisible(errorView, false);
        setViewVisible(emptyView, false);
        setViewVisible(contentView, false);
    }

    public final void showContent() {
        if (!isStateEnabled()) {
            return;
        }
        setViewVisible(loadingView, false);
        setViewVisible(errorView, false);
        setViewVisible(emptyView, false);
        setViewVisible(contentView, true);
    }

    /**
     * On first call inflates the error layout, centers it and routes clicks on its setting and
     * back views to this activity's onClick.
     */
    public void showErrorView(boolean clearOldView, int errorType) {
        if (!isStateEnabled()) {
            return;
        }
        if (errorView == null) {
            final LayoutInflater inflater = LayoutInflater.from(stateContainer.getContext());
            View errorView = inflater.inflate(R.layout.layout_app_detail_error, stateContainer, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            TextView settingTextView = errorView.findViewById(R.id.check_setting_tv);
            TextView goBackTextView = errorView.findViewById(R.id.error_back);
            // Only when c_2.e returns exactly 1920 does the back view get a left drawable. Bounds
            // are set first because setCompoundDrawables uses them as given.
            if (c_2.e(MarketApp.context) == 1920) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_detail_back);
                drawable.setBounds(0, 0, n.i.d(R.dimen.back_view_width), n.i.d(R.dimen.back_view_height));
                goBackTextView.setCompoundDrawables(drawable, null, null, null);
            }
            settingTextView.setOnClickListener(this);
            goBackTextView.setOnClickListener(this);
            params.gravity = Gravity.CENTER;
            errorView.setLayoutParams(params);
            this.errorView = errorView;
            if (this.errorView != null) {
                stateContainer.addView(this.errorView);
            }
        } else {
            if (!isAttached(errorView)) {
                stateContainer.addView(errorView);
            }
        }
        onShowErrorView();
        setViewVisible(contentView, clearOldView);
        setViewVisible(loadingView,false);
        setViewVisible(emptyView,false);
        setViewVisible(errorView, true);
    }


    /**
     * Only stateContainer is checked here; isStateEnabled is not consulted.
     */
    public void showEmptyView(boolean clearOldView) {
        if (stateContainer == null) {
            return;
        }
        if (emptyView == null) {
            // A null result from an overridden createEmptyView is kept, so the next call tries to
            // create it again.
            emptyView = createEmptyView(stateContainer);
            if (emptyView != null) {
                stateContainer.addView(emptyView);
            }
        } else {
            if (!isAttached(emptyView)) {
                stateContainer.addView(emptyView);
            }
        }
        onShowEmptyView(emptyView);
        setViewVisible(contentView, clearOldView);
        setViewVisible(loadingView, false);
        setViewVisible(errorView, false);
        setViewVisible(emptyView, true);
    }

    public final boolean isAttached(View view) {
        // Any parent counts, not only stateContainer.
        return view.getParent() != null;
    }

    public final void setViewVisible(View view, boolean visible) {
        if (view != null) {
            // GONE rather than INVISIBLE, so hidden state views take no layout space in the
            // container.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
