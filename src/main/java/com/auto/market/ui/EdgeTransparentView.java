/*
 * Fades one edge of its children to transparent. drawChild draws each child into its own offscreen
 * layer and, while edgeMode is 2, paints a rectangle whose white-to-transparent gradient erases
 * the child's pixels under DST_OUT. onSizeChanged records the size, sets the fade length to 40
 * percent of the height and rebuilds the gradient shader; enableEdge and disableEdge switch the
 * mode and redraw.
 */
package com.auto.market.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.auto.market.R;

public class EdgeTransparentView extends FrameLayout {

    /**
     * With DST_OUT, the opaque start of the gradient erases the child fully and the transparent
     * end leaves it untouched.
     */
    public final int[] gradientColors = new int[]{0xFFFFFFFF, 0};

    public final float[] gradientStops = new float[]{0, 1.0f};

    public Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 0 until enableEdge sets 2; only 2 draws the fade.
     */
    public int edgeMode;

    public float edgeLength;

    public int edgeGravity;

    public int viewWidth;

    public int viewHeight;

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        edgePaint.setStyle(Paint.Style.FILL);
        edgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView);
        // Fixed at 12, and 12 & 4 is 4, so the fade branch in drawChild is taken whenever edgeMode
        // is 2.
        edgeGravity = 12;
        // Defaults to 20 when the attribute is absent, but onSizeChanged replaces it with 40
        // percent of the height.
        edgeLength = a.getDimension(1, 20);
        a.recycle();
    }

    public void disableEdge() {
        edgeMode = 0;
        invalidate();
    }

    public void enableEdge() {
        edgeMode = 2;
        invalidate();
    }

    @Override public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The separate layer keeps DST_OUT from erasing whatever lies behind this view; only the
        // child's pixels lose alpha.
        int layerCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        boolean more = super.drawChild(canvas, child, drawingTime);

        if (edgeMode == 2) {
            // With a width of 800 and a height of 200, translateX is -300, and after the rotation
            // the rectangle covers the left 80 pixels over the full height.
            float translateX = (viewHeight - viewWidth) / 2f;
            boolean shouldDraw = (edgeGravity == 0) || (edgeGravity & 4) != 0;
            if (shouldDraw) {
                int sc = canvas.save();
                canvas.rotate(270, viewWidth / 2f, viewHeight / 2f);
                canvas.translate(0, translateX);
                canvas.drawRect(0 - translateX, 0, viewWidth + translateX, edgeLength, edgePaint);
                canvas.restoreToCount(sc);
            }
        }
        // Restoring the layer composites the faded child back onto the canvas.
        canvas.restoreToCount(layerCount);
        return more;
    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // A height of 200 gives a fade 80 pixels long.
        edgeLength = h * 0.4f;
        edgePaint.setShader(
                new LinearGradient(0, 0, 0, edgeLength, gradientColors, gradientStops,
                        Shader.TileMode.CLAMP));
    }
}
