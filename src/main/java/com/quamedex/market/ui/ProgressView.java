/*
 * Shows a progress bar with a marker that tracks the current value. The constructors inflate the
 * layout and keep its bar and marker, and setProgress shifts the marker by a left margin worked
 * out from the bar's laid-out width and left edge, hiding it from 100 up.
 */
package com.quamedex.market.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quamedex.market.R;

public class ProgressView extends RelativeLayout {

    private ProgressBar progressBar = null;
    private ImageView indicator = null;

    public ProgressView(Context context) {
        super(context);
        initView(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.progress_view, null);
        progressBar = content.findViewById(R.id.downloading_progress);
        indicator = content.findViewById(R.id.progress_indicator);
        addView(content);
    }

    public void setProgress(int progress) {
        if (progress < 100) {
            RelativeLayout.LayoutParams params = (LayoutParams) indicator.getLayoutParams();
            // Width per percent times (progress - 2), plus the bar's left edge, rounded up, plus
            // 10: width 400, left 20 and progress 50 give 4*48+20=212, so the margin is 222.
            // Before layout both are 0, which gives 10.
            params.leftMargin = (int) Math.ceil((float) progressBar.getWidth() / 100 * (progress - 2) + progressBar.getLeft()) + 10;
            indicator.setLayoutParams(params);
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(GONE);
        }
        progressBar.setProgress(progress);
    }

}
