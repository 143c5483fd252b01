/*
 * A button that shows its selected state with drawn lines instead of a background. When selected
 * it draws its left and right edges in one paint and a thicker top edge in a second, and otherwise
 * draws only a bottom edge, which gives a tab look. onSizeChanged caches the size that onDraw
 * uses.
 */
package com.quamedex.market.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.quamedex.market.ui.adaptation.Button;

public class SortTypeButton extends Button {

    private Paint borderPaint;
    private Paint selectedPaint;

    private int viewWidth = 0;
    private int viewHeight = 0;

    public SortTypeButton(Context context) {
        this(context, null);
    }

    public SortTypeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortTypeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#FF484748"));
        borderPaint.setStrokeWidth(4);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(Color.parseColor("#1890FF"));
        selectedPaint.setStrokeWidth(7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected()) {
            // Width and height stay 0 until onSizeChanged runs, so before the first layout every
            // line collapses to a point.
            final int w = viewWidth;
            // left
            canvas.drawLine(0, 0, 0, viewHeight, borderPaint);
            // right
            canvas.drawLine(w, 0, w, viewHeight, borderPaint);
            // top
            canvas.drawLine(0, 0, w, 0, selectedPaint);
        } else {
            // bottom
            final int h = viewHeight;
            canvas.drawLine(0, h, viewWidth, h, borderPaint);
        }

        // This runs after the lines, so the label is painted over them.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
    }

}
