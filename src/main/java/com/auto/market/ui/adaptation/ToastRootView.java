/*
 * Root layout that keeps a list of listeners and forwards its window attach and detach events to
 * them as ViewAttachCallback calls. The list is created on the first addAttachListener; attaching
 * notifies every registered listener and keeps them, while detaching notifies each and drops it,
 * so after a detach a later attach notifies nobody until listeners are added again.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;

import core.base.app.ui.autofit.ViewAttachCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToastRootView extends LinearLayout {
    public List<AttachListener> listeners;

    public ToastRootView(Context context) {
        super(context);
    }

    public ToastRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToastRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAttachListener(AttachListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listeners != null && listeners.size() > 0) {
            // AttachListener declares no methods, so each entry is cast to ViewAttachCallback; a
            // listener that does not implement it throws ClassCastException here.
            for (ViewAttachCallback callback : (List<ViewAttachCallback>) (List) listeners) {
                callback.onAttached(this);
            }
        }
    }

    // Listeners are notified once and then removed
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listeners != null && listeners.size() > 0) {
            Iterator<AttachListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ((ViewAttachCallback) iterator.next()).onDetached(this);
                // Removing through the iterator lets the list shrink during the loop; if
                // onDetached throws, that listener and the ones after it stay registered.
                iterator.remove();
            }
        }
    }

    public interface AttachListener {
    }
}
