/*
 * Holds mipmap resource ids for images read with setImageResource or Resources.getDrawable. Each
 * is an int key into the app's resources, resolved to the bitmap matching the screen density at
 * load time.
 */
package com.auto.market;

public final class R$mipmap {
    private R$mipmap() {}
    public static final int adv_close = 0x7f0e0000;
    public static final int boot_img_1024x600 = 0x7f0e0001;
    public static final int clean_normal = 0x7f0e0002;
    public static final int clean_unfold = 0x7f0e0003;
    /**
     * close here (0x7f0e0004) and R$string.close (0x7f100037) share a name;
     * setImageResource(R$string.close) compiles but asks for a resource of the wrong type.
     */
    public static final int close = 0x7f0e0004;
    public static final int connect_qr_code = 0x7f0e0005;
    public static final int connect_qr_code_os = 0x7f0e0006;
    public static final int domestic_boot_img_1024x600 = 0x7f0e0007;
    /**
     * empty_star, half_star and full_star are three separate images; choosing which one to show is
     * left to the code that reads them.
     */
    public static final int empty_star = 0x7f0e0008;
    public static final int feedback_bg = 0x7f0e0009;
    public static final int feedback_qrcode = 0x7f0e000a;
    public static final int full_star = 0x7f0e000b;
    public static final int half_star = 0x7f0e000c;
    /**
     * ic_launcher and ic_launcher_round are independent ids; nothing here falls back from one to
     * the other.
     */
    public static final int ic_launcher = 0x7f0e000d;
    public static final int ic_launcher_round = 0x7f0e000e;
    public static final int icon_ad_close = 0x7f0e000f;
    public static final int icon_back = 0x7f0e0010;
    public static final int icon_back_lacuna = 0x7f0e0011;
    public static final int icon_classify_start = 0x7f0e0012;
    public static final int icon_error = 0x7f0e0013;
    public static final int icon_folder = 0x7f0e0014;
    public static final int icon_home_normal = 0x7f0e0015;
    public static final int icon_home_pressed = 0x7f0e0016;
    public static final int icon_loading = 0x7f0e0017;
    public static final int icon_more = 0x7f0e0018;
    public static final int icon_scan_progress = 0x7f0e0019;
    public static final int icon_search_back = 0x7f0e001a;
    public static final int icon_search_error = 0x7f0e001b;
    public static final int icon_search_normal = 0x7f0e001c;
    public static final int icon_search_pressed = 0x7f0e001d;
    public static final int icon_web_back = 0x7f0e001e;
    public static final int icon_web_close = 0x7f0e001f;
    public static final int icon_web_restore = 0x7f0e0020;
    public static final int icon_web_scale = 0x7f0e0021;
    public static final int permission_app_size_icon = 0x7f0e0022;
    public static final int pic_load_error = 0x7f0e0023;
    public static final int pic_load_error_h = 0x7f0e0024;
    public static final int pic_loading = 0x7f0e0025;
    public static final int pic_loading_h = 0x7f0e0026;
    public static final int rb_check = 0x7f0e0027;
    public static final int rb_normal = 0x7f0e0028;
    /**
     * Each recommend_rank_* image has a separately numbered _rtl counterpart, for example
     * recommend_rank_one at 0x7f0e0029 and recommend_rank_one_rtl at 0x7f0e002a; choosing an id
     * does not switch to the other by itself, so code that wants the other image must pass its id.
     */
    public static final int recommend_rank_one = 0x7f0e0029;
    public static final int recommend_rank_one_rtl = 0x7f0e002a;
    public static final int recommend_rank_three = 0x7f0e002b;
    public static final int recommend_rank_three_rtl = 0x7f0e002c;
    public static final int recommend_rank_two = 0x7f0e002d;
    public static final int recommend_rank_two_rtl = 0x7f0e002e;
    public static final int retry_gray = 0x7f0e002f;
    public static final int tips_icon1 = 0x7f0e0030;
    public static final int tips_icon2 = 0x7f0e0031;
    public static final int tips_icon3 = 0x7f0e0032;
}
