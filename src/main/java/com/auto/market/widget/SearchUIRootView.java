/*
 * Sees every touch before its children. At the start of each gesture it checks whether focus is in
 * an EditText and whether the finger landed outside that field. If both hold, it asks the input
 * method to hide the keyboard for this window.
 */
package com.auto.market.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Root of the search screen: a touch that starts outside the focused EditText hides the soft
 * keyboard. The touch itself still goes on to its target.
 */
public class SearchUIRootView extends LinearLayout {

    public SearchUIRootView(Context context) {
        super(context);
    }

    public SearchUIRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchUIRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each gesture is tested once and its later moves are not.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = findFocus();
            if (focused instanceof EditText && !isInside(focused, ev)) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        }
        // Always passed on, so the touched view still handles the tap.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isInside(View child, MotionEvent ev) {
        Rect r = new Rect();
        child.getDrawingRect(r);
        // The drawing rect is in the child's own coordinates; shifting it into this view's
        // coordinates makes it comparable with the event's x and y, which are relative to this
        // view.
        offsetDescendantRectToMyCoords(child, r);
        return r.contains((int) ev.getX(), (int) ev.getY());
    }
}
