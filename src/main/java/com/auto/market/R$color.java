/*
 * Lists color resource identifiers; each field is an id to be resolved through Resources or
 * ContextCompat, not a color value itself.
 */
package com.auto.market;

public final class R$color {
    private R$color() {}
    public static final int about_agreement_color = 0x7f060019;
    public static final int all_bg = 0x7f06001c;
    public static final int app_detail_color = 0x7f06001f;
    public static final int back_app_item_color = 0x7f060020;
    /**
     * Passing an id such as black straight to a method that expects an ARGB int, like
     * View.setBackgroundColor, would use the identifier bits as the color, so resolve it first
     * with getColor.
     */
    public static final int black = 0x7f060025;
    public static final int black_70 = 0x7f060026;
    public static final int black_transparent_90 = 0x7f060027;
    public static final int bottom_gray_normal = 0x7f060028;
    public static final int bottom_gray_pressed = 0x7f060029;
    public static final int colorPrimaryDark = 0x7f060037;
    public static final int gray_999 = 0x7f06006e;
    public static final int left_function_selected = 0x7f060072;
    public static final int left_function_unselected = 0x7f060073;
    /**
     * rank_item_bg also exists in R$drawable with a different value (0x7f0600d5 here, 0x7f0800f7
     * there); both are plain ints, so swapping them compiles but looks up the other resource.
     */
    public static final int rank_item_bg = 0x7f0600d5;
    public static final int transparent = 0x7f0600e6;
    public static final int updated_btn_selected = 0x7f0600e7;
    public static final int updated_btn_unselected = 0x7f0600e8;
    public static final int updated_module_btn_normal_state = 0x7f0600e9;
    public static final int upgrade_module_btn_error_state = 0x7f0600ea;
    public static final int upgrade_module_btn_normal_state = 0x7f0600eb;
    public static final int upgrade_module_btn_waiting_state = 0x7f0600ec;
    public static final int white = 0x7f0600ed;
    public static final int white_10 = 0x7f0600ee;
    public static final int white_50 = 0x7f0600ef;
    public static final int white_60 = 0x7f0600f0;
    public static final int white_90 = 0x7f0600f1;
}
