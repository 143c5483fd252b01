/*
 * Declares the identifiers that layouts give to views and that code passes to findViewById,
 * View.setTag(int, Object) and similar calls. Each is a static final int, so it can serve as a
 * case label when one click listener switches on View.getId(), and javac inlines it into callers.
 * findViewById returns null when the inflated hierarchy holds no view with the requested id. When
 * the same id is reused in several layouts, the lookup returns the first match it reaches in that
 * hierarchy.
 */
package com.auto.market;

public final class R$id {
    /**
     * The private constructor stops instantiation; callers only read the constants.
     */
    private R$id() {}
    public static final int about_ad = 0x7f0a0012;
    public static final int about_app_icon = 0x7f0a0013;
    public static final int about_app_name = 0x7f0a0014;
    public static final int about_app_version = 0x7f0a0015;
    public static final int act_status_bar_view = 0x7f0a0038;
    public static final int apk_install_status_tv = 0x7f0a005b;
    public static final int apk_name_tv = 0x7f0a005c;
    public static final int apk_size_tv = 0x7f0a005d;
    public static final int app_detail_ad = 0x7f0a005e;
    public static final int app_download_count = 0x7f0a005f;
    public static final int app_icon = 0x7f0a0060;
    public static final int app_icon_iv = 0x7f0a0061;
    /**
     * app_item_position, app_item_section_data and app_item_section_header_data are ordinary ids;
     * nothing in this class ties them to each other or to a particular view.
     */
    public static final int app_item_position = 0x7f0a0062;
    public static final int app_item_section_data = 0x7f0a0063;
    public static final int app_item_section_header_data = 0x7f0a0064;
    /**
     * app_name here (0x7f0a0065) and R$string.app_name (0x7f10001e) are different ints with the
     * same simple name; importing the wrong class still compiles, and findViewById would then
     * search for a different number.
     */
    public static final int app_name = 0x7f0a0065;
    public static final int app_name_tv = 0x7f0a0066;
    public static final int app_rank_iv = 0x7f0a0067;
    public static final int app_rank_tv = 0x7f0a0068;
    public static final int app_size = 0x7f0a0069;
    public static final int app_version = 0x7f0a006a;
    public static final int app_version_code = 0x7f0a006b;
    public static final int area_root = 0x7f0a006c;
    /**
     * back_home and back_home_tv are two ids, 0x7f0a0073 and 0x7f0a0074; adjacent values say
     * nothing about the views being related.
     */
    public static final int back_home = 0x7f0a0073;
    public static final int back_home_tv = 0x7f0a0074;
    public static final int back_tv = 0x7f0a0075;
    public static final int banner = 0x7f0a0076;
    public static final int banner_view_pager_id = 0x7f0a0077;
    public static final int barrier_top = 0x7f0a0079;
    public static final int btn_cancel = 0x7f0a0084;
    public static final int btn_clean = 0x7f0a0085;
    public static final int btn_delete = 0x7f0a0086;
    public static final int btn_install = 0x7f0a0087;
    public static final int btn_left = 0x7f0a0088;
    public static final int btn_open_net = 0x7f0a0089;
    public static final int btn_retest_speed = 0x7f0a008a;
    public static final int btn_right = 0x7f0a008b;
    public static final int btn_search = 0x7f0a008c;
    public static final int btn_sure = 0x7f0a008d;
    public static final int btn_uninstall = 0x7f0a008e;
    public static final int butt = 0x7f0a008f;
    public static final int check_new_version_tv = 0x7f0a009b;
    public static final int cl_app_detail = 0x7f0a00a5;
    public static final int cl_content = 0x7f0a00a6;
    public static final int cl_test_result = 0x7f0a00a7;
    public static final int clamp = 0x7f0a00a8;
    public static final int classify_ad_rv = 0x7f0a00a9;
    public static final int classify_app_rv = 0x7f0a00aa;
    public static final int classify_content = 0x7f0a00ab;
    public static final int classify_root = 0x7f0a00ac;
    public static final int classify_rv = 0x7f0a00ad;
    public static final int content = 0x7f0a00b7;
    public static final int control_view = 0x7f0a00bb;
    public static final int details_container = 0x7f0a00cf;
    public static final int details_success = 0x7f0a00d0;
    public static final int device = 0x7f0a00d1;
    public static final int divider = 0x7f0a00da;
    public static final int download_all_tv = 0x7f0a00db;
    public static final int download_btn = 0x7f0a00dc;
    /**
     * download_btn and download_progress are unrelated to the ProgressButton attribute ids in
     * R$attr; an id here names a view instance, while an attribute id names an XML property that a
     * view reads.
     */
    public static final int download_progress = 0x7f0a00dd;
    public static final int edit_text = 0x7f0a00ec;
    public static final int error_view = 0x7f0a00f3;
    /**
     * feedback_qrcode is also a name in R$mipmap, with value 0x7f0e000a; the two are not
     * interchangeable, since this one is a view id and that one a mipmap image.
     */
    public static final int feedback_qrcode = 0x7f0a0129;
    public static final int fl_error = 0x7f0a0133;
    public static final int fl_main_content = 0x7f0a0134;
    public static final int frag_status_bar_view = 0x7f0a0138;
    public static final int go_open = 0x7f0a013e;
    public static final int group_common_dialog = 0x7f0a0142;
    /**
     * guideline1 to guideline5 are five separate ids with consecutive values 0x7f0a0147 to
     * 0x7f0a014b; code should not compute one from another by arithmetic, because the values come
     * from the resource build and can shift when ids are added or removed.
     */
    public static final int guideline1 = 0x7f0a0147;
    public static final int guideline2 = 0x7f0a0148;
    public static final int guideline3 = 0x7f0a0149;
    public static final int guideline4 = 0x7f0a014a;
    public static final int guideline5 = 0x7f0a014b;
    public static final int guideline_left = 0x7f0a014c;
    public static final int guideline_midden = 0x7f0a014d;
    public static final int guideline_right = 0x7f0a014e;
    public static final int guideline_top = 0x7f0a014f;
    public static final int half_ad_bottom = 0x7f0a0150;
    public static final int half_ad_top = 0x7f0a0151;
    public static final int icon = 0x7f0a0158;
    public static final int icon_apk = 0x7f0a0159;
    public static final int inner = 0x7f0a0164;
    public static final int item_child_last_time_tv = 0x7f0a0168;
    public static final int item_child_name_tv = 0x7f0a0169;
    public static final int item_child_size_tv = 0x7f0a016a;
    public static final int item_group_name_tv = 0x7f0a016b;
    public static final int iv_ad = 0x7f0a016d;
    public static final int iv_adv_close = 0x7f0a016e;
    public static final int iv_app_set_more = 0x7f0a016f;
    public static final int iv_back = 0x7f0a0170;
    public static final int iv_banner_item = 0x7f0a0171;
    public static final int iv_cache_more = 0x7f0a0172;
    public static final int iv_classify_ad = 0x7f0a0173;
    public static final int iv_close = 0x7f0a0174;
    public static final int iv_delete_search_record = 0x7f0a0175;
    public static final int iv_feedback_more = 0x7f0a0176;
    public static final int iv_light_app_icon = 0x7f0a0177;
    public static final int iv_loading = 0x7f0a0178;
    public static final int iv_main_ad = 0x7f0a0179;
    public static final int iv_more = 0x7f0a017a;
    public static final int iv_scale = 0x7f0a017b;
    public static final int iv_search_error = 0x7f0a017c;
    public static final int iv_star = 0x7f0a017d;
    public static final int iv_start = 0x7f0a017e;
    public static final int launch_iv = 0x7f0a0184;
    public static final int layout_app_data = 0x7f0a0186;
    public static final int layout_back = 0x7f0a0187;
    public static final int layout_storage = 0x7f0a0188;
    public static final int left_guideline = 0x7f0a018c;
    /**
     * line, line2, line3, line_2 and line_3 are five distinct ids; line2 (0x7f0a0191) and line_2
     * (0x7f0a0193) differ only by an underscore, so a typo picks a different view without any
     * compile error.
     */
    public static final int line = 0x7f0a018f;
    public static final int line2 = 0x7f0a0191;
    public static final int line3 = 0x7f0a0192;
    public static final int line_2 = 0x7f0a0193;
    public static final int line_3 = 0x7f0a0194;
    public static final int linear = 0x7f0a0195;
    public static final int list_View_data = 0x7f0a0197;
    public static final int ll_bts = 0x7f0a0199;
    public static final int ll_company = 0x7f0a019a;
    public static final int ll_parent = 0x7f0a019b;
    /**
     * The four load_more_* ids are separate constants; findViewById returns null for any of them
     * that the inflated layout lacks, so callers that use them unchecked depend on the layout
     * declaring all four.
     */
    public static final int load_more_load_complete_view = 0x7f0a019c;
    public static final int load_more_load_end_view = 0x7f0a019d;
    public static final int load_more_load_fail_view = 0x7f0a019e;
    public static final int load_more_loading_view = 0x7f0a019f;
    public static final int loading_progress = 0x7f0a01a0;
    public static final int loading_text = 0x7f0a01a1;
    public static final int main_tab_segment = 0x7f0a01a2;
    /**
     * main_tab_segment and main_view_pager are ids, not the widgets themselves; the widget type
     * comes from the layout, and a cast after findViewById fails with ClassCastException if the
     * layout assigns the id to a different view class.
     */
    public static final int main_view_pager = 0x7f0a01a3;
    public static final int manage_app_root = 0x7f0a01a4;
    public static final int manage_app_rv = 0x7f0a01a5;
    public static final int manage_content = 0x7f0a01a6;
    public static final int match_ad = 0x7f0a01a8;
    public static final int mirror = 0x7f0a01c3;
    public static final int normal = 0x7f0a01ea;
    public static final int outer = 0x7f0a01f3;
    public static final int pb = 0x7f0a0200;
    public static final int permission_close = 0x7f0a0203;
    public static final int pic_introduction_rv = 0x7f0a0204;
    public static final int pic_iv = 0x7f0a0205;
    public static final int privacy_statement_tv = 0x7f0a020a;
    public static final int progress = 0x7f0a020b;
    public static final int radial = 0x7f0a020e;
    public static final int rank_app_icon_iv = 0x7f0a0210;
    public static final int rank_app_name_tv = 0x7f0a0211;
    public static final int rank_app_rv = 0x7f0a0212;
    public static final int rank_root = 0x7f0a0213;
    public static final int rank_rv = 0x7f0a0214;
    public static final int rb = 0x7f0a0216;
    public static final int recommend_app_rv = 0x7f0a0217;
    public static final int recommend_continue_btn = 0x7f0a0218;
    public static final int recommend_quit_btn = 0x7f0a0219;
    public static final int recommend_subject_app_rv = 0x7f0a021a;
    public static final int repeat = 0x7f0a021c;
    public static final int right_guideline = 0x7f0a0221;
    public static final int rl_apk_manage = 0x7f0a0225;
    public static final int rl_app_set = 0x7f0a0226;
    public static final int rl_area = 0x7f0a0227;
    public static final int rl_cache = 0x7f0a0228;
    public static final int rl_check_version = 0x7f0a0229;
    public static final int rl_deep_clean = 0x7f0a022a;
    public static final int rl_feedback = 0x7f0a022b;
    public static final int rl_net_test = 0x7f0a022c;
    public static final int rl_switch = 0x7f0a022d;
    public static final int root = 0x7f0a022e;
    public static final int round = 0x7f0a022f;
    public static final int rv_apk = 0x7f0a0232;
    public static final int rv_country = 0x7f0a0233;
    public static final int rv_hot = 0x7f0a0234;
    public static final int rv_information_detail = 0x7f0a0235;
    public static final int rv_search_result = 0x7f0a0236;
    public static final int rv_test_app = 0x7f0a0237;
    public static final int scrollView = 0x7f0a0240;
    public static final int search_ad_view = 0x7f0a0242;
    public static final int search_back = 0x7f0a0243;
    public static final int search_edit_text = 0x7f0a0249;
    public static final int search_error_back = 0x7f0a024a;
    public static final int search_record_list = 0x7f0a024e;
    public static final int search_root = 0x7f0a024f;
    public static final int skip_tv = 0x7f0a025d;
    public static final int solid = 0x7f0a0265;
    public static final int solid_line = 0x7f0a0266;
    public static final int space = 0x7f0a0268;
    public static final int square = 0x7f0a0271;
    public static final int star_view = 0x7f0a0276;
    public static final int subject_root = 0x7f0a0280;
    public static final int subject_rv = 0x7f0a0281;
    public static final int success_view = 0x7f0a0284;
    public static final int sweep = 0x7f0a0287;
    public static final int switcher = 0x7f0a0288;
    public static final int tab_tv = 0x7f0a028a;
    /**
     * tag_app_info, tag_info and tag_view_holder are ids; used as keys to View.setTag(int, Object)
     * and View.getTag(int), each key holds its own slot, so a value stored under one is not
     * returned under another.
     */
    public static final int tag_app_info = 0x7f0a028f;
    public static final int tag_info = 0x7f0a0290;
    public static final int tag_ll = 0x7f0a0291;
    public static final int tag_view_holder = 0x7f0a0296;
    /**
     * title, title_tv and tv_title are separate ids (0x7f0a02b1, 0x7f0a02b4 and 0x7f0a02f1); a
     * layout that assigns one will not answer a lookup for the others.
     */
    public static final int title = 0x7f0a02b1;
    public static final int title_tv = 0x7f0a02b4;
    public static final int tv_apk_manage = 0x7f0a02c1;
    public static final int tv_app_set = 0x7f0a02c2;
    public static final int tv_area = 0x7f0a02c3;
    public static final int tv_area_content = 0x7f0a02c4;
    public static final int tv_attr_title = 0x7f0a02c5;
    public static final int tv_auth = 0x7f0a02c6;
    public static final int tv_auto_play = 0x7f0a02c7;
    public static final int tv_average_speed = 0x7f0a02c8;
    public static final int tv_average_speed_value = 0x7f0a02c9;
    public static final int tv_back = 0x7f0a02ca;
    public static final int tv_cache = 0x7f0a02cb;
    public static final int tv_cache_content = 0x7f0a02cc;
    public static final int tv_clean_size = 0x7f0a02cd;
    public static final int tv_contact_information = 0x7f0a02ce;
    public static final int tv_country = 0x7f0a02cf;
    public static final int tv_current_speed = 0x7f0a02d0;
    public static final int tv_current_speed_unit = 0x7f0a02d1;
    public static final int tv_current_speed_value = 0x7f0a02d2;
    public static final int tv_deep_clean = 0x7f0a02d3;
    public static final int tv_download = 0x7f0a02d4;
    public static final int tv_email = 0x7f0a02d9;
    public static final int tv_empty = 0x7f0a02da;
    public static final int tv_feedback = 0x7f0a02db;
    public static final int tv_history = 0x7f0a02dc;
    public static final int tv_in_a_word = 0x7f0a02dd;
    public static final int tv_information = 0x7f0a02de;
    public static final int tv_introduction = 0x7f0a02df;
    public static final int tv_introduction_detail = 0x7f0a02e0;
    public static final int tv_kugou = 0x7f0a02e1;
    public static final int tv_light_app_name = 0x7f0a02e2;
    public static final int tv_message = 0x7f0a02e3;
    /**
     * tv_msg and tv_message are distinct ids, 0x7f0a02e4 and 0x7f0a02e3, so the choice must match
     * the android:id written in the layout.
     */
    public static final int tv_msg = 0x7f0a02e4;
    public static final int tv_net_name_value = 0x7f0a02e5;
    public static final int tv_net_test = 0x7f0a02e6;
    public static final int tv_net_test_progress = 0x7f0a02e7;
    public static final int tv_not_show = 0x7f0a02e8;
    public static final int tv_preview = 0x7f0a02e9;
    public static final int tv_prompt = 0x7f0a02ea;
    public static final int tv_ratings = 0x7f0a02eb;
    public static final int tv_reload = 0x7f0a02ec;
    public static final int tv_size = 0x7f0a02ed;
    public static final int tv_start = 0x7f0a02ee;
    public static final int tv_storage = 0x7f0a02ef;
    public static final int tv_test_result = 0x7f0a02f0;
    public static final int tv_title = 0x7f0a02f1;
    public static final int tv_total_size = 0x7f0a02f2;
    public static final int tv_upload = 0x7f0a02f3;
    public static final int tv_upload_detail = 0x7f0a02f4;
    public static final int tv_warning = 0x7f0a02f5;
    /**
     * Like every id here, it can be a key for View.setTag(int, Object), whose keyed form throws
     * IllegalArgumentException for keys that are not application resource ids.
     */
    public static final int uninstall_app_info_key = 0x7f0a02f8;
    public static final int update_btn = 0x7f0a02fb;
    public static final int update_rl = 0x7f0a02fc;
    public static final int update_tv = 0x7f0a02fd;
    public static final int user_agreement_tv = 0x7f0a02ff;
    public static final int video_view = 0x7f0a0306;
    public static final int webview_light = 0x7f0a030f;
    /**
     * Keep each new id's value distinct from every other id in this class, since findViewById
     * matches on the int alone.
     */
    public static final int wv_content = 0x7f0a0317;
}
