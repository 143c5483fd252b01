/*
 * Maps each custom XML attribute name to the integer identifier that Android resource lookups use.
 * The values are compile-time constants, which javac copies into every class that reads them, so a
 * changed value takes effect only in callers that are recompiled. The same numbers reappear as
 * entries of the arrays in R$styleable, which is how a view's constructor finds its own attributes
 * in a TypedArray.
 */
package com.auto.market;

public final class R$attr {
    /**
     * The private constructor keeps the class from being instantiated, so it only ever serves as a
     * holder for static constants.
     */
    private R$attr() {}
    /**
     * ProgressButtonStyle's value is the single entry of R$styleable.Themes, read at index
     * Themes_ProgressButtonStyle = 0.
     */
    public static final int ProgressButtonStyle = 0x7f040001;
    /**
     * Appears at index 0 of R$styleable.AutoFit, so reading AutoFit_auto_replace from a TypedArray
     * returns this attribute's value.
     */
    public static final int auto_replace = 0x7f040043;
    public static final int corner_radius = 0x7f04010f;
    public static final int drawBackgroundOutsideProgress = 0x7f040139;
    /**
     * 是否绘制外圈边框
     */
    public static final int draw_border = 0x7f04013b;
    public static final int enabled_auto_fit = 0x7f04014f;
    /**
     * 是否绘制圆角
     */
    public static final int isDrawRound = 0x7f0401cc;
    public static final int line_count = 0x7f04023c;
    public static final int line_width = 0x7f04023d;
    public static final int progress_background_color = 0x7f0402d1;
    public static final int progress_blur_radius = 0x7f0402d2;
    public static final int progress_blur_style = 0x7f0402d3;
    public static final int progress_end_color = 0x7f0402d4;
    public static final int progress_finished_pressed_color = 0x7f0402d5;
    public static final int progress_ratio = 0x7f0402d6;
    public static final int progress_reached_color = 0x7f0402d7;
    public static final int progress_shader = 0x7f0402d8;
    public static final int progress_start_color = 0x7f0402d9;
    public static final int progress_start_degree = 0x7f0402da;
    public static final int progress_stroke_cap = 0x7f0402db;
    public static final int progress_stroke_width = 0x7f0402dc;
    public static final int progress_style = 0x7f0402dd;
    public static final int progress_text_color = 0x7f0402de;
    public static final int progress_text_size = 0x7f0402df;
    public static final int progress_unfinished_pressed_color = 0x7f0402e0;
    public static final int progress_unreached_color = 0x7f0402e1;
    /**
     * 圆角角度半径
     */
    public static final int radius = 0x7f0402e8;
    /**
     * 圆角边框颜色
     */
    public static final int riv_border_color = 0x7f0402fa;
    /**
     * 圆角边框宽度
     */
    public static final int riv_border_width = 0x7f0402fb;
    /**
     * 四角圆角弧度
     */
    public static final int riv_corner_radius = 0x7f0402fc;
    /**
     * 左下角圆角弧度
     */
    public static final int riv_corner_radius_bottom_left = 0x7f0402fd;
    /**
     * 右下角圆角弧度
     */
    public static final int riv_corner_radius_bottom_right = 0x7f0402fe;
    /**
     * 左上角圆角弧度
     */
    public static final int riv_corner_radius_top_left = 0x7f0402ff;
    /**
     * 右上角圆角弧度
     */
    public static final int riv_corner_radius_top_right = 0x7f040300;
    /**
     * Sits at index 8 of R$styleable.RoundedImageView, between the corner radius entries and
     * riv_oval.
     */
    public static final int riv_mutate_background = 0x7f040301;
    /**
     * 圆形模式
     */
    public static final int riv_oval = 0x7f040302;
    /**
     * 平铺模式
     */
    public static final int riv_tile_mode = 0x7f040303;
    /**
     * x平铺模式
     */
    public static final int riv_tile_mode_x = 0x7f040304;
    /**
     * y平铺模式
     */
    public static final int riv_tile_mode_y = 0x7f040305;
    /**
     * Last entry of R$styleable.RoundedRelativeLayout, at index
     * RoundedRelativeLayout_round_corners = 2.
     */
    public static final int round_corners = 0x7f040312;
}
