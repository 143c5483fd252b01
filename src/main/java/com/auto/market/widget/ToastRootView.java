package com.auto.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the toast layout. When the toast's window takes the view away, each listener hears
 * that it was detached and then that the toast is dismissed; the listeners are then dropped, as
 * a toast view is shown once.
 */
public class ToastRootView extends LinearLayout {

    public List<ToastRootListener> listeners;

    public ToastRootView(Context context) {
        super(context);
    }

    public ToastRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToastRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        List<ToastRootListener> notified = new ArrayList<>(listeners);
        listeners.clear();
        for (ToastRootListener listener : notified) {
            listener.onToastDetached(this);
            listener.onToastDismissed(this);
        }
    }

    public interface ToastRootListener {
        void onToastDismissed(ToastRootView root);

        void onToastDetached(ToastRootView root);
    }
}
