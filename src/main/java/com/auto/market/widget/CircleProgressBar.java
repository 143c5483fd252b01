/*
 * Draws a circular progress indicator in one of three styles: radial ticks by default, a filled
 * pie for style 1, or a stroked arc for style 2, with a percentage label in the middle. The
 * constructor reads styled attributes and sets up the progress and background paints.
 * onSizeChanged derives the center, radius, arc rectangle and gradient. onDraw rotates the canvas
 * by startDegree and paints the background, then the progress. Setters store a value, refresh the
 * affected paint or shader, and invalidate. Only progress is saved and restored, through
 * SavedState.
 */
package com.auto.market.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quamedex.market.R;

public class CircleProgressBar extends View {

    /**
     * Multiplies by screen density and adds 0.5 before truncating, so the result rounds to the
     * nearest pixel. For example, 4dp at density 1.5 gives 6.5 and truncates to 6, while 3dp gives
     * 5.0 and stays 5.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * arcRect is contentRect shrunk by half the stroke width, so strokes centered on its edge stay
     * inside the padding. contentRect is the padded area, and both are filled in onSizeChanged.
     */
    public final RectF arcRect = new RectF();
    public final RectF contentRect = new RectF();
    /**
     * Reused by onDraw to measure the label, so no Rect is allocated on each draw.
     */
    public final Rect textBounds = new Rect();

    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * These stay zero until onSizeChanged runs, so anything drawn or shaded before the first
     * layout uses a zero radius at the origin.
     */
    public float radius, centerX, centerY;

    /**
     * Divisor for every progress fraction in onDraw. All those divisions are done in float, so a
     * max of 0 does not throw; it produces infinite or undefined angles instead.
     */
    public int max = 100;
    public int progress;

    /**
     * 进度格式化
     */
    public ProgressFormatter formatter = new DefaultProgressFormatter();

    /**
     * 画一个圆需要画的线
     */
    public int lineCount;

    /**
     * 样式: 环 (Paint.STYLE_STROKE) or
     * 饼 (Paint.STYLE_FILL)
     */
    public int style;
    /**
     * 着色器: 线性, 放射 or 扫描
     */
    public int shader;
    /**
     * 圆环两端样式.
     */
    public Paint.Cap cap;
    /**
     * 宽度
     */
    public float strokeWidth, lineWidth;
    /**
     * 字体大小
     */
    public float progressTextSize;
    /**
     * 颜色
     */
    public int progressStartColor, progressEndColor,
            progressTextColor, progressBackgroundColor;

    /**
     * 从度数开始
     */
    public int startDegree;
    /**
     * 是否需要绘制剩余的进度
     */
    public boolean drawBackgroundOutside;

    /**
     * updateBlurMask applies these to progressPaint only, and a radius of 0 means no blur.
     */
    public int blurRadius;
    public BlurMaskFilter.Blur blurStyle;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The integer arguments below are indices into the R.styleable.CircleProgressBar array, so
        // they must follow that array's order.
        TypedArray layoutAttrs = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        lineCount = layoutAttrs.getInt(1, 45);
        style = layoutAttrs.getInt(12, 0);
        shader = layoutAttrs.getInt(7, 0);
        int i;
        if (layoutAttrs.hasValue(10))
            i = layoutAttrs.getInt(10, 0);
        else i = 0;
        // Indexes Paint.Cap in declaration order (BUTT, ROUND, SQUARE). A missing value gives
        // BUTT, and any value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        cap = Paint.Cap.values()[i];

        // Size defaults are given in dp and converted to pixels with dp2px.
        lineWidth = layoutAttrs.getDimensionPixelSize(2, dp2px(getContext(), 4));

        progressTextSize = layoutAttrs.getDimensionPixelSize(14, dp2px(getContext(), 11));
        strokeWidth = layoutAttrs.getDimensionPixelSize(11, dp2px(getContext(), 1));

        progressStartColor = layoutAttrs.getColor(8, Color.parseColor("#fff2a670"));
        progressEndColor = layoutAttrs.getColor(6, Color.parseColor("#fff2a670"));
        progressTextColor = layoutAttrs.getColor(13, Color.parseColor("#fff2a670"));
        progressBackgroundColor = layoutAttrs.getColor(3, Color.parseColor("#ffe3e3e5"));

        // With the default of -90, onDraw turns the canvas a quarter turn counter-clockwise, so
        // angle 0 is drawn at twelve o'clock instead of three o'clock.
        startDegree = layoutAttrs.getInt(9, -90);

        drawBackgroundOutside = layoutAttrs.getBoolean(0, false);

        blurRadius = layoutAttrs.getDimensionPixelSize(4, 0);
        // Unrecognised values, including the default 0, fall through to NORMAL.
        switch (layoutAttrs.getInt(5, 0)) {
            case 1:
                blurStyle = BlurMaskFilter.Blur.SOLID;
                break;
            case 2:
                blurStyle = BlurMaskFilter.Blur.OUTER;
                break;
            case 3:
                blurStyle = BlurMaskFilter.Blur.INNER;
                break;
            default:
                blurStyle = BlurMaskFilter.Blur.NORMAL;
                break;
        }
        // Every attribute read happens before recycle, and the TypedArray must not be used
        // afterwards.
        layoutAttrs.recycle();

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(progressTextSize);

        // Only style 1 fills; the tick style 0 and the arc style 2 both stroke.
        progressPaint.setStyle(style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressStartColor);
        progressPaint.setStrokeCap(cap);
        // Only the progress paint gets the blur; the background paint is set up without one.
        updateBlurMask();

        backgroundPaint.setStyle(style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(progressBackgroundColor);
        backgroundPaint.setStrokeCap(cap);
    }

    /**
     * 最大进度
     */
    public int getMax() {
        return max;
    }

    /**
     * 当前进度
     */
    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // restore undoes the rotation before the label is drawn, so the text stays upright
        // whatever startDegree is.
        canvas.save();
        canvas.rotate(startDegree, centerX, centerY);
        switch (style) {
            case 1:
                if (drawBackgroundOutside) {
                    // Example: progress 25 of 100 gives 90 degrees, so the background wedge starts
                    // at 90 and covers the remaining 270 without overlapping the progress wedge.
                    // useCenter set to true joins both arcs to the center as pie slices.
                    float sweepAngle = 360f * progress / max;
                    canvas.drawArc(arcRect,
                            sweepAngle/*开始角度*/,
                            360 - sweepAngle/*扫过角度*/,
                            true, backgroundPaint);
                } else {
                    // Without the outside option, the whole background disc is drawn first and the
                    // progress wedge is painted over it.
                    canvas.drawArc(arcRect,
                            0,
                            360,
                            true, backgroundPaint);
                }
                canvas.drawArc(arcRect,
                        0,
                        360f * progress / max,
                        true, progressPaint);
                break;
            case 2:
                if (drawBackgroundOutside) {
                    float sweepAngle = 360f * progress / max;
                    // Same split as the pie branch, but useCenter set to false draws open arcs,
                    // which gives a ring.
                    canvas.drawArc(arcRect,
                            sweepAngle/*开始角度*/,
                            360 - sweepAngle/*扫过角度*/,
                            false, backgroundPaint);
                } else {
                    canvas.drawArc(arcRect,
                            0,
                            360,
                            false, backgroundPaint);
                }
                canvas.drawArc(arcRect,
                        0,
                        360f * progress / max,
                        false, progressPaint);
                break;
            default:
                // Each tick gets one equal slice of the circle. For example, 45 lines are 2π/45
                // radians (8 degrees) apart, and each runs from radius minus lineWidth out to
                // radius.
                final double rad = (2 * Math.PI) / lineCount;
                final float innerR = radius - lineWidth;
                // Truncates toward zero: 50 of 100 with 45 lines is 22.5, so 22 ticks are lit.
                final int stopCount = (int) ((progress / (float) max) * lineCount);

                for (int i = 0; i < lineCount; i++) {
                    // Using the angle -i·rad and then subtracting the sine puts each point at
                    // centerY + r·sin(i·rad). Ticks therefore advance clockwise on screen,
                    // matching drawArc's sweep.
                    float fromX = centerX + (float) (innerR * Math.cos(i * -rad));
                    float fromY = centerY - (float) (innerR * Math.sin(i * -rad));
                    float toX = centerX + (float) (radius * Math.cos(i * -rad));
                    float toY = centerY - (float) (radius * Math.sin(i * -rad));

                    // With the outside option, only unlit ticks get the background color. Without
                    // it, every tick gets the background, and lit ticks are drawn over it below.
                    if (drawBackgroundOutside) {
                        if (i >= stopCount)
                            canvas.drawLine(fromX, fromY, toX, toY, backgroundPaint);
                    } else {
                        canvas.drawLine(fromX, fromY, toX, toY, backgroundPaint);
                    }

                    if (i < stopCount)
                        canvas.drawLine(fromX, fromY, toX, toY, progressPaint);
                }
                break;
        }
        canvas.restore();

        // A non-null formatter only switches the label on; the text is always the truncated
        // integer percentage. For example, 2 of 3 gives 66.67 and shows 66%.
        if (formatter != null) {
            CharSequence text = String.format("%d%%", (int) ((float) progress / max * 100));
            if (!TextUtils.isEmpty(text)) {
                textPaint.setTextSize(progressTextSize);
                textPaint.setColor(progressTextColor);
                textPaint.getTextBounds(String.valueOf(text), 0, text.length(), textBounds);
                // Using centerY plus half the measured text height as the baseline centers the
                // glyphs vertically in the view.
                canvas.drawText(text, 0, text.length(), centerX, centerY + textBounds.height() / 2, textPaint);
            }
        }

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below. setProgress then redraws
        // with the saved value.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setProgress(savedState.progress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only progress is stored, so values changed through other setters after construction are
        // not brought back by a restore.
        SavedState savedState = new SavedState(superState);
        savedState.progress = this.progress;
        return savedState;

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentRect.left = getPaddingLeft();
        contentRect.top = getPaddingTop();
        contentRect.right = w - getPaddingRight();
        contentRect.bottom = h - getPaddingBottom();
        centerX = contentRect.centerX();
        centerY = contentRect.centerY();
        // The smaller side bounds the circle: a 200 by 120 content area gives a radius of 60,
        // centered in that area.
        radius = Math.min(contentRect.width(), contentRect.height()) / 2f;

        arcRect.set(contentRect);

        // The shader is built before the inset, so the linear gradient spans the full padded
        // height. The inset that follows keeps strokes inside the padding.
        updateShader();
        arcRect.inset(strokeWidth / 2, strokeWidth / 2);
    }

    public final void updateBlurMask() {
        if (blurStyle != null && blurRadius > 0) {
            setLayerType(LAYER_TYPE_SOFTWARE, progressPaint);
            progressPaint.setMaskFilter(new BlurMaskFilter(blurRadius, blurStyle));
        } else {
            // Clearing the mask does not reset the layer type, so the view stays on a software
            // layer once a blur has been active.
            progressPaint.setMaskFilter(null);
        }
    }

    /**
     * 设置模糊风格
     */
    public void setBlurStyle(BlurMaskFilter.Blur blurStyle) {
        this.blurStyle = blurStyle;
        updateBlurMask();
        invalidate();
    }

    /**
     * 设置模糊半径
     */
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        updateBlurMask();
        invalidate();
    }

    /**
     * Reads centerX, centerY, radius and arcRect, so it depends on onSizeChanged having filled
     * them. A setter that calls it before the first layout gets a shader at the origin, which
     * onSizeChanged later replaces.
     */
    public final void updateShader() {
        Shader newShader = null;
        // Equal start and end colors give a flat color with no shader. A shader value other than
        // 0, 1 or 2 also leaves newShader null, so the progress paint draws in its last set color.
        if (progressStartColor != progressEndColor) {
            switch (shader) {
                case 1:
                    newShader = new RadialGradient(centerX, centerY, radius, progressStartColor, progressEndColor, Shader.TileMode.CLAMP);
                    break;
                case 2: {
                    float sweepRadian = 0;
                    // 端点处增加弧度,好于圆头或方头
                    if (!(cap == Paint.Cap.BUTT && style == 2)) {
                        // Rotates the sweep back by an angle tied to the stroke width, so the
                        // start color also covers the cap that extends behind angle 0. For
                        // example, strokeWidth 4 and radius 50 give about 0.051 radians, a
                        // rotation of about -2.92 degrees.
                        sweepRadian = (float) (strokeWidth / Math.PI * 2 / radius);
                        sweepRadian = (float) -Math.toDegrees(sweepRadian);
                    }
                    newShader = new SweepGradient(centerX, centerY, new int[]{progressStartColor, progressEndColor}, new float[]{0, 1});
                    Matrix matrix = new Matrix();
                    matrix.setRotate(sweepRadian, centerX, centerY);
                    newShader.setLocalMatrix(matrix);
                    break;
                }
                case 0: {
                    // A top-to-bottom gradient turned 90 degrees about the center, so the colors
                    // change across the circle horizontally rather than down it.
                    newShader = new LinearGradient(arcRect.left, arcRect.top, arcRect.left, arcRect.bottom, progressStartColor, progressEndColor, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90f, centerX, centerY);
                    newShader.setLocalMatrix(matrix);
                    break;
                }
            }

            progressPaint.setShader(newShader);
        } else {
            progressPaint.setShader(null);
            progressPaint.setColor(progressStartColor);
        }
    }

    /**
     * 设置二级背景
     *
     * @param drawBackgroundOutside 如果值为true,则绘制超过progress的背景部分
     */
    public void setDrawBackgroundOutsideProgress(boolean drawBackgroundOutside) {
        this.drawBackgroundOutside = drawBackgroundOutside;
        invalidate();
    }

    /**
     * @param lineCount 当style==0时(发光样式),定义整个圆弧被划成小线的总数目
     */
    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        invalidate();
    }

    /**
     * @param lineWidth 当style==0时(发光样式)
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /**
     * 设置最大进度
     */
    public void setMax(final int max) {
        this.max = max;
        invalidate();
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Stored without clamping. Above max, the arc styles sweep past a full circle, the tick
        // style lights every tick, and the label shows more than 100%.
        this.progress = progress;
        invalidate();
    }

    /**
     * 色块内部的颜色
     */
    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.progressBackgroundColor = progressBackgroundColor;
        backgroundPaint.setColor(progressBackgroundColor);
        invalidate();
    }

    /**
     * 渐变色结束颜色
     */
    public void setProgressEndColor(int progressEndColor) {
        this.progressEndColor = progressEndColor;
        updateShader();
        invalidate();
    }

    /**
     * 设置用户自定义进度格式化器
     */
    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    /**
     * 渐变色开始颜色
     */
    public void setProgressStartColor(int progressStartColor) {
        this.progressStartColor = progressStartColor;
        updateShader();
        invalidate();
    }

    /**
     * @param strokeWidth 当style==1(片状样式)
     */
    public void setProgressStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Follows the same order as onSizeChanged: the shader is built from the padded rectangle,
        // then the rectangle is inset by the new half-width.
        arcRect.set(contentRect);
        updateShader();
        arcRect.inset(strokeWidth / 2, strokeWidth / 2);
        invalidate();
    }

    /**
     * 进度文字颜色
     */
    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        invalidate();
    }

    /**
     * 进度文字大小
     */
    public void setProgressTextSize(float progressTextSize) {
        this.progressTextSize = progressTextSize;
        invalidate();
    }

    /**
     * 设置着色器
     */
    public void setShader(int shader) {
        this.shader = shader;
        updateShader();
        invalidate();
    }

    /**
     * 起始角
     */
    public void setStartDegree(int degree) {
        this.startDegree = degree;
        invalidate();
    }

    /**
     * 圆环 or 色块
     */
    public void setStyle(int style) {
        this.style = style;
        // Both paints' styles are rebuilt because onDraw relies on the paints, not just the field,
        // to decide between fill and stroke.
        progressPaint.setStyle(style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        backgroundPaint.setStyle(this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidate();
    }

    public void setCap(Paint.Cap cap) {
        this.cap = cap;
        progressPaint.setStrokeCap(cap);
        backgroundPaint.setStrokeCap(cap);
        invalidate();
    }

    public interface ProgressFormatter {
    }

    public static final class DefaultProgressFormatter implements ProgressFormatter {
        public DefaultProgressFormatter() {
        }

    }

    public static final class SavedState extends BaseSavedState {
        public int progress;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then progress.
         */
        public SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
        }

        /**
         * Parcelable requires this static CREATOR so the framework can rebuild a SavedState from a
         * Parcel.
         */
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
