/*
 * A row of sort buttons built from a list of items, which reports selection through a listener.
 * setData rebuilds one button per item plus a trailing filler, and the listener formats each item
 * button as it is created. A click or selectButton marks one button selected and passes its item
 * back. The listener must be set before setData, because binding happens only during the rebuild.
 */
package com.quamedex.market.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quamedex.market.ui.adaptation.LinearLayout;

import java.util.List;

public class SortTypeLayout<T> extends LinearLayout implements View.OnClickListener {

    private List<T> items;
    private SortTypeListener<T> listener;

    public SortTypeLayout(Context context) {
        this(context, null);
    }

    public SortTypeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortTypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // The child index equals the item index, since item buttons are added in list order before
        // the filler.
        selectButton(indexOfChild(v), true);
    }

    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    public void selectButton(int pos, boolean perform) {
        final int size = getChildCount();
        // The loop stops before the last child, the filler, so the filler is never selected. A pos
        // outside 0 to items-1 deselects every item button and calls nothing.
        for (int i = 0; i < size - 1; i++) {
            View child = getChildAt(i);
            child.setSelected(i == pos);
            if (i == pos && perform) {
                if (listener != null) {
                    listener.onItemSelected(pos, (SortTypeButton) child, items.get(pos));
                }
            }
        }
    }

    public void setListener(SortTypeListener<T> l) {
        listener = l;
    }

    public void setData(List<T> itemData) {
        items = itemData;

        rebuildButtons();
    }

    private void rebuildButtons() {
        removeAllViews();

        if (items == null || items.size() <= 0) {
            return;
        }

        // One extra button fills the rest of the row: three items give four children, with indices
        // 0 to 2 clickable and 3 inert.
        final int count = items.size() + 1;

        for (int i = 0; i < count; i++) {
            SortTypeButton btn = new SortTypeButton(getContext());
            btn.setBackground(null);
            btn.setPadding(8, 10, 8, 10);
            btn.setTextSize(20);

            if ((count - 1) == i) {
                btn.setClickable(false);
                btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                btn.setOnClickListener(this);

                if (listener != null) {
                    listener.onBindButton(btn, items.get(i));
                }
            }

            addView(btn);
        }
    }

    public interface SortTypeListener<T> {
        void onBindButton(SortTypeButton btn, T data);

        void onItemSelected(int index, SortTypeButton selectedBtn, T data);
    }
}
