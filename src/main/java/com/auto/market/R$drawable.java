/*
 * Names drawable resources by integer id, for calls such as setImageResource,
 * setBackgroundResource or ContextCompat.getDrawable. The fields are static final int constants,
 * so they can label switch cases and are inlined into callers at compile time.
 */
package com.auto.market;

public final class R$drawable {
    private R$drawable() {}
    public static final int blue_track = 0x7f08005f;
    public static final int button_round_gray = 0x7f08006a;
    public static final int button_round_green = 0x7f08006b;
    public static final int button_round_red = 0x7f08006c;
    public static final int color_cursor = 0x7f08006d;
    /**
     * Pressed and unpressed variants, such as dialog_left_button_bg and
     * dialog_left_button_bg_pressed, are separate resources with separate ids; picking one does
     * not pull in the other.
     */
    public static final int dialog_left_button_bg = 0x7f080074;
    public static final int dialog_left_button_bg_pressed = 0x7f080075;
    public static final int dialog_right_button_bg = 0x7f080076;
    public static final int dialog_right_button_bg_pressed = 0x7f080077;
    public static final int domestic_layer_launcher_bg = 0x7f080078;
    public static final int grey_point = 0x7f0800c8;
    /**
     * ic_launcher_background and ic_launcher_foreground are distinct from the ic_launcher entries
     * in R$mipmap, which carry their own ids.
     */
    public static final int ic_launcher_background = 0x7f0800cb;
    public static final int ic_launcher_foreground = 0x7f0800cc;
    public static final int icon_home = 0x7f0800d1;
    public static final int icon_search = 0x7f0800d2;
    public static final int layer_launcher_bg = 0x7f0800d3;
    public static final int normal_thumb = 0x7f0800e9;
    public static final int normal_track = 0x7f0800ea;
    /**
     * Shares its name with R$color.rank_item_bg but holds 0x7f0800f7 rather than 0x7f0600d5, so
     * each call must use the class that matches the lookup it makes.
     */
    public static final int rank_item_bg = 0x7f0800f7;
    public static final int rb_seleted = 0x7f0800f8;
    public static final int recommend_app_masking_bg = 0x7f0800f9;
    public static final int retest_bt_selected = 0x7f0800fa;
    public static final int retest_bt_unselected = 0x7f0800fb;
    public static final int selector_left_function_bg = 0x7f0800fc;
    public static final int shape_app_bg = 0x7f0800fd;
    /**
     * shape_app_bg, shape_app_bg_normal and shape_app_bg_press are three independent ids; nothing
     * in this class links them, so changing one leaves the others as they are.
     */
    public static final int shape_app_bg_normal = 0x7f0800fe;
    public static final int shape_app_bg_press = 0x7f0800ff;
    public static final int shape_black_round_14 = 0x7f080100;
    public static final int shape_bottom_gray_normal = 0x7f080101;
    public static final int shape_bottom_gray_pressed = 0x7f080102;
    public static final int shape_feedback_bg = 0x7f080103;
    public static final int shape_function_selected = 0x7f080104;
    public static final int shape_function_unselected = 0x7f080105;
    public static final int shape_history_clear = 0x7f080106;
    public static final int shape_history_clear_normal = 0x7f080107;
    public static final int shape_history_clear_pressed = 0x7f080108;
    public static final int shape_history_line = 0x7f080109;
    public static final int shape_permission_open_bg = 0x7f08010a;
    public static final int shape_rank_bg = 0x7f08010b;
    public static final int shape_recommend_app_bg = 0x7f08010c;
    public static final int shape_recommend_app_masking = 0x7f08010d;
    public static final int shape_recommend_name_bg = 0x7f08010e;
    public static final int shape_recommend_org_btn_bg = 0x7f08010f;
    public static final int shape_recommend_org_btn_bg_normal = 0x7f080110;
    public static final int shape_recommend_org_btn_bg_pressed = 0x7f080111;
    public static final int shape_red_point = 0x7f080112;
    public static final int shape_search_edit_bg = 0x7f080113;
    public static final int standard_blue_button = 0x7f080114;
    public static final int standard_bt_selected = 0x7f080115;
    public static final int standard_bt_unselected = 0x7f080116;
    public static final int standard_button_gray = 0x7f080117;
    public static final int standard_gray_button = 0x7f080118;
    public static final int standard_green_button = 0x7f080119;
    public static final int subject_icon_bg = 0x7f08011a;
    public static final int tab_indicator = 0x7f08011b;
    public static final int toast_bg = 0x7f08011d;
    public static final int track = 0x7f080120;
    public static final int update_bt_selected = 0x7f080121;
    public static final int update_bt_unselected = 0x7f080122;
    public static final int update_green_button = 0x7f080123;
    /**
     * Like every entry, this id is compared with ids from R$color or R$mipmap only as an int, so
     * the type system cannot catch a mix-up between classes.
     */
    public static final int view_setting_strategy_bg = 0x7f08012e;
}
