/*
 * Groups custom attribute ids into arrays for Context.obtainStyledAttributes, plus index constants
 * that give each attribute's slot in the returned TypedArray. Each array entry equals a field of
 * R$attr, apart from index 0 of RoundedImageView, and each index constant must equal that
 * attribute's position in its array. In each array shown, the entries run in ascending numeric
 * order.
 */
package com.auto.market;

public final class R$styleable {
    private R$styleable() {}
    /**
     * Example: obtainStyledAttributes(attrs, AutoFit) returns two slots; AutoFit[1] is 0x7f04014f,
     * the value of R$attr.enabled_auto_fit, so getBoolean(AutoFit_enabled_auto_fit, false) reads
     * that attribute, or the false default when the XML omits it.
     */
    public static final int[] AutoFit = { 0x7f040043, 0x7f04014f };
    public static final int AutoFit_auto_replace = 0;
    public static final int AutoFit_enabled_auto_fit = 1;
    /**
     * Fifteen entries, so valid indexes run from 0 to 14; CircleProgressBar_progress_text_size =
     * 14 reads the last slot, 0x7f0402df, which is R$attr.progress_text_size.
     */
    public static final int[] CircleProgressBar = { 0x7f040139, 0x7f04023c, 0x7f04023d, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402de, 0x7f0402df };
    public static final int CircleProgressBar_drawBackgroundOutsideProgress = 0;
    public static final int CircleProgressBar_line_count = 1;
    public static final int CircleProgressBar_line_width = 2;
    public static final int CircleProgressBar_progress_background_color = 3;
    public static final int CircleProgressBar_progress_blur_radius = 4;
    public static final int CircleProgressBar_progress_blur_style = 5;
    public static final int CircleProgressBar_progress_end_color = 6;
    public static final int CircleProgressBar_progress_shader = 7;
    public static final int CircleProgressBar_progress_start_color = 8;
    public static final int CircleProgressBar_progress_start_degree = 9;
    public static final int CircleProgressBar_progress_stroke_cap = 10;
    public static final int CircleProgressBar_progress_stroke_width = 11;
    public static final int CircleProgressBar_progress_style = 12;
    public static final int CircleProgressBar_progress_text_color = 13;
    public static final int CircleProgressBar_progress_text_size = 14;
    /**
     * progress_ratio belongs to this array at index 3 and not to CircleProgressBar, so a
     * TypedArray obtained with the CircleProgressBar array has no slot for it.
     */
    public static final int[] ProgressButton = { 0x7f04010f, 0x7f04013b, 0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402e0, 0x7f0402e1 };
    public static final int ProgressButton_corner_radius = 0;
    public static final int ProgressButton_draw_border = 1;
    public static final int ProgressButton_progress_finished_pressed_color = 2;
    public static final int ProgressButton_progress_ratio = 3;
    public static final int ProgressButton_progress_reached_color = 4;
    public static final int ProgressButton_progress_unfinished_pressed_color = 5;
    public static final int ProgressButton_progress_unreached_color = 6;
    /**
     * Index 0 holds the only entry not declared in R$attr; its index constant names it
     * android_scaleType, and the riv_* attributes follow at indexes 1 to 12.
     */
    public static final int[] RoundedImageView = { 0x0101011d, 0x7f0402fa, 0x7f0402fb, 0x7f0402fc, 0x7f0402fd, 0x7f0402fe, 0x7f0402ff, 0x7f040300, 0x7f040301, 0x7f040302, 0x7f040303, 0x7f040304, 0x7f040305 };
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_riv_border_color = 1;
    public static final int RoundedImageView_riv_border_width = 2;
    public static final int RoundedImageView_riv_corner_radius = 3;
    public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
    public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
    public static final int RoundedImageView_riv_corner_radius_top_left = 6;
    public static final int RoundedImageView_riv_corner_radius_top_right = 7;
    public static final int RoundedImageView_riv_mutate_background = 8;
    public static final int RoundedImageView_riv_oval = 9;
    public static final int RoundedImageView_riv_tile_mode = 10;
    public static final int RoundedImageView_riv_tile_mode_x = 11;
    public static final int RoundedImageView_riv_tile_mode_y = 12;
    public static final int[] RoundedRelativeLayout = { 0x7f0401cc, 0x7f0402e8, 0x7f040312 };
    public static final int RoundedRelativeLayout_isDrawRound = 0;
    public static final int RoundedRelativeLayout_radius = 1;
    public static final int RoundedRelativeLayout_round_corners = 2;
    public static final int[] Themes = { 0x7f040001 };
    public static final int Themes_ProgressButtonStyle = 0;
}
