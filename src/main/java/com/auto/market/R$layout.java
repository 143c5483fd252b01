/*
 * Identifies layout XML resources for LayoutInflater.inflate, Activity.setContentView and adapters
 * that inflate rows. Each inflation builds a fresh view tree, and the R$id views inside that tree
 * can be found only after inflation.
 */
package com.auto.market;

public final class R$layout {
    private R$layout() {}
    /**
     * setContentView(R$layout.activity_apk_manage) replaces the activity's content with that tree;
     * calling findViewById before it returns null for every id in the layout.
     */
    public static final int activity_apk_manage = 0x7f0d001c;
    public static final int activity_app_detail = 0x7f0d001d;
    public static final int activity_area = 0x7f0d001e;
    public static final int activity_deep_clean = 0x7f0d001f;
    public static final int activity_launch = 0x7f0d0020;
    public static final int activity_light_webview = 0x7f0d0021;
    public static final int activity_main = 0x7f0d0022;
    public static final int activity_net_work_test = 0x7f0d0023;
    public static final int activity_recommend = 0x7f0d0024;
    public static final int activity_search = 0x7f0d0025;
    public static final int activity_subject = 0x7f0d0026;
    public static final int activity_test_app = 0x7f0d0027;
    public static final int comment_msg_dialog = 0x7f0d0029;
    /**
     * The dialog_* layouts are set on a Dialog with setContentView in the same way; a dialog
     * themed from R$style still takes its views from the layout id given here.
     */
    public static final int dialog_app_details = 0x7f0d003a;
    public static final int dialog_common = 0x7f0d003b;
    public static final int dialog_feedback_view = 0x7f0d003c;
    public static final int dialog_html_statement = 0x7f0d003d;
    public static final int dialog_main_ad = 0x7f0d003e;
    public static final int dialog_request_app_size_permission = 0x7f0d003f;
    public static final int fragment_about = 0x7f0d004b;
    public static final int fragment_classify = 0x7f0d004c;
    public static final int fragment_classify_app = 0x7f0d004d;
    public static final int fragment_clean = 0x7f0d004e;
    public static final int fragment_hot = 0x7f0d004f;
    public static final int fragment_installed = 0x7f0d0050;
    public static final int fragment_manage = 0x7f0d0051;
    public static final int fragment_rank = 0x7f0d0052;
    public static final int fragment_setting = 0x7f0d0053;
    public static final int fragment_subject = 0x7f0d0054;
    /**
     * When a row such as item_ad_half is inflated for a RecyclerView, the usual call is
     * inflate(id, parent, false), which applies the parent's LayoutParams without attaching the
     * row; passing true attaches it at once, and RecyclerView then throws IllegalStateException
     * when it adds the child itself.
     */
    public static final int item_ad_half = 0x7f0d0055;
    public static final int item_ad_match = 0x7f0d0056;
    public static final int item_apk_manage = 0x7f0d0057;
    public static final int item_area = 0x7f0d0058;
    public static final int item_child = 0x7f0d0059;
    public static final int item_classify = 0x7f0d005a;
    public static final int item_classify_ad = 0x7f0d005b;
    public static final int item_classify_app = 0x7f0d005c;
    public static final int item_commend_app = 0x7f0d005d;
    public static final int item_function = 0x7f0d005e;
    public static final int item_group = 0x7f0d005f;
    public static final int item_information = 0x7f0d0060;
    public static final int item_light_app = 0x7f0d0061;
    public static final int item_preview = 0x7f0d0062;
    public static final int item_rank_app_list = 0x7f0d0063;
    public static final int item_rank_list = 0x7f0d0064;
    public static final int item_recommend_subject = 0x7f0d0065;
    public static final int item_search_history = 0x7f0d0066;
    public static final int item_search_result = 0x7f0d0067;
    public static final int item_subject = 0x7f0d0068;
    public static final int layout_adv = 0x7f0d0069;
    public static final int layout_adv_banner_item = 0x7f0d006a;
    public static final int layout_connect_net = 0x7f0d006b;
    public static final int layout_test_error = 0x7f0d006c;
    public static final int layout_unknown = 0x7f0d006d;
    public static final int loading_view = 0x7f0d006e;
    public static final int rv_adapater_load_more_view = 0x7f0d00a8;
    public static final int search_adapter_empty_view = 0x7f0d00a9;
    public static final int tab_main_layout = 0x7f0d00ae;
    /**
     * toast is a layout id, not a Toast; it gives a toast its look only when inflated and handed
     * to Toast.setView.
     */
    public static final int toast = 0x7f0d00bd;
}
