/*
 * Draws a progress bar behind a centred label. onDraw paints the whole rounded rectangle in the
 * unreached color, clips to the reached fraction and paints it again in the reached color,
 * optionally strokes a border, and then lets the text view draw the text. Each setter invalidates,
 * so the next frame uses the new value. drawableStateChanged repaints on every press change so
 * that the pressed colors appear.
 */
package com.auto.market.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.quamedex.market.R;

/**
 * Download button whose background fills from the start edge with the reached color as the
 * progress ratio (0 to 1) grows; the rest shows the unreached color. The text is drawn on top.
 */
public class ProgressButton extends AppCompatTextView {

    /**
     * Shared by every draw pass; onDraw sets its style and color again each time, because the
     * border pass leaves it in STROKE.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset to the full view bounds at the start of each onDraw, because the border pass insets
     * it.
     */
    public final RectF rect = new RectF();

    public float cornerRadius;
    public boolean drawBorder;
    public int reachedAreaColor;
    public int unReachedAreaColor;
    public int finishedPressedColor;
    public int unfinishedPressedColor;
    /**
     * A value from the attribute is not clamped; at 1 or more onDraw treats the button as finished
     * when choosing pressed colors.
     */
    public float progressRatio;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        // Passing R.attr.ProgressButtonStyle lets a theme supply the default attribute values.
        this(context, attrs, R.attr.ProgressButtonStyle);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyleAttr, 0);
        cornerRadius = a.getDimension(R.styleable.ProgressButton_corner_radius, 0);
        drawBorder = a.getBoolean(R.styleable.ProgressButton_draw_border, false);
        reachedAreaColor = a.getColor(R.styleable.ProgressButton_progress_reached_color, Color.GREEN);
        unReachedAreaColor = a.getColor(R.styleable.ProgressButton_progress_unreached_color, Color.GRAY);
        // The pressed colors default to the normal ones, so a button that does not set them shows
        // no change when pressed.
        finishedPressedColor = a.getColor(R.styleable.ProgressButton_progress_finished_pressed_color, reachedAreaColor);
        unfinishedPressedColor = a.getColor(R.styleable.ProgressButton_progress_unfinished_pressed_color, unReachedAreaColor);
        progressRatio = a.getFloat(R.styleable.ProgressButton_progress_ratio, 0);
        a.recycle();
        setGravity(Gravity.CENTER);
    }

    public int getReachedAreaColor() {
        return reachedAreaColor;
    }

    public void setReachedAreaColor(int color) {
        reachedAreaColor = color;
        invalidate();
    }

    public int getUnReachedAreaColor() {
        return unReachedAreaColor;
    }

    public void setUnReachedAreaColor(int color) {
        unReachedAreaColor = color;
        invalidate();
    }

    public int getFinishedPressedColor() {
        return finishedPressedColor;
    }

    public void setFinishedPressedColor(int color) {
        finishedPressedColor = color;
        invalidate();
    }

    public float getProgressRatio() {
        return progressRatio;
    }

    /** Clamped to 0..1. */
    public void setProgressRatio(float ratio) {
        progressRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    /**
     * Takes pixels as an int, while the attribute is read as a dimension.
     */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        boolean finished = progressRatio >= 1f;
        rect.set(0, 0, w, h);
        paint.setStyle(Paint.Style.FILL);
        // Pressing changes the unreached color only while unfinished, and changes the reached
        // color only once finished, so the pressed tint falls on the area that fills the button in
        // each state.
        paint.setColor(isPressed() && !finished ? unfinishedPressedColor : unReachedAreaColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        if (progressRatio > 0f) {
            // For example, width 200 and ratio 0.3 give 60 pixels, clipped from the left edge, or
            // from the right edge in a right-to-left layout.
            float reached = w * progressRatio;
            canvas.save();
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                canvas.clipRect(w - reached, 0, w, h);
            } else {
                canvas.clipRect(0, 0, reached, h);
            }
            paint.setColor(isPressed() && finished ? finishedPressedColor : reachedAreaColor);
            // Drawing the full rounded rectangle under the clip keeps the rounded corners at the
            // start edge and leaves the reached edge straight.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            canvas.restore();
        }
        if (drawBorder) {
            // Half a density pixel: insetting by half the stroke width keeps the whole one-dp
            // stroke inside the view. For example, density 2 gives an inset of 1 and a stroke of
            // 2.
            float half = getResources().getDisplayMetrics().density / 2f;
            rect.inset(half, half);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(half * 2f);
            paint.setColor(reachedAreaColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        // Called last so that the text is drawn over the fills.
        super.onDraw(canvas);
    }
}
