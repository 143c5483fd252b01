/*
 * A RelativeLayout subclass declaring an OnButtonClickListener type and a setter for it.
 */
package com.auto.market.ui;

import android.widget.RelativeLayout;

public class ErrorView extends RelativeLayout {

    protected ErrorView() {
        super(null);
    }

    public interface OnButtonClickListener {
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
    }
}
