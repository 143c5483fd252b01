/*
 * Lists string resource ids for getString, getText and setText(int). Each id is resolved against
 * the current locale's string table when read, so one id returns different text per locale with no
 * code change. Context.getString throws Resources.NotFoundException if the id cannot be resolved.
 */
package com.auto.market;

public final class R$string {
    private R$string() {}
    /**
     * TextView.setText(int) treats its argument as a string id like this one; wrapping it as
     * String.valueOf(R$string.about_us) would instead display the digits of the id.
     */
    public static final int about_us = 0x7f10001b;
    public static final int apk_file_damaged = 0x7f10001c;
    public static final int apk_management = 0x7f10001d;
    public static final int app_name = 0x7f10001e;
    public static final int area = 0x7f100020;
    public static final int average_download_speed = 0x7f100021;
    public static final int back = 0x7f100022;
    public static final int big_apk_install_tips = 0x7f100023;
    public static final int brief_introduction = 0x7f100026;
    public static final int cancel = 0x7f10002b;
    public static final int check_new_version = 0x7f10002f;
    public static final int clean = 0x7f100031;
    public static final int cleanup = 0x7f100032;
    public static final int clear = 0x7f100033;
    public static final int clear_cache_msg = 0x7f100034;
    public static final int clear_cache_msg_content = 0x7f100035;
    public static final int close = 0x7f100037;
    public static final int company = 0x7f100038;
    public static final int confirm = 0x7f100039;
    public static final int continue_download = 0x7f10003a;
    public static final int current_area = 0x7f10003b;
    public static final int current_speed = 0x7f10003c;
    public static final int dapp = 0x7f10003d;
    public static final int deep_cleaning = 0x7f10003e;
    public static final int deleted_package = 0x7f100041;
    public static final int download = 0x7f100042;
    /**
     * download and download__s are distinct ids; for any entry whose text holds format specifiers,
     * getString(id, args) fills them in order, while getString(id) without args returns the text
     * with the specifiers left as written.
     */
    public static final int download__s = 0x7f100043;
    public static final int download_all = 0x7f100044;
    /**
     * download_error and server_error_download_fail_tips are separate strings; nothing here picks
     * between them.
     */
    public static final int download_error = 0x7f100045;
    public static final int email = 0x7f100046;
    public static final int enter_invitation = 0x7f100047;
    public static final int error_code = 0x7f100048;
    public static final int get_test_app = 0x7f100080;
    public static final int go_settings = 0x7f100081;
    public static final int history = 0x7f100083;
    public static final int information = 0x7f100085;
    public static final int install = 0x7f100086;
    public static final int installed = 0x7f100087;
    public static final int installing = 0x7f100088;
    public static final int large_file_management = 0x7f10008a;
    public static final int last_used_time = 0x7f10008b;
    public static final int load_html_error_tips = 0x7f10008c;
    public static final int loading = 0x7f10008d;
    public static final int loading_error = 0x7f10008e;
    /**
     * main_classify through main_subject are five ids; a list built from them shows labels in
     * whatever order the code supplies, not the order of their values.
     */
    public static final int main_classify = 0x7f10008f;
    public static final int main_hot = 0x7f100090;
    public static final int main_manage = 0x7f100091;
    public static final int main_rank = 0x7f100092;
    public static final int main_subject = 0x7f100093;
    public static final int network_diagnostics = 0x7f1000c6;
    public static final int network_speed_test = 0x7f1000c7;
    public static final int no_install = 0x7f1000c8;
    public static final int no_test_app = 0x7f1000c9;
    public static final int not_commonly_used = 0x7f1000ca;
    public static final int open = 0x7f1000cb;
    public static final int open_app_fail = 0x7f1000cc;
    /**
     * open_app_size_permission_tip1, tip2 and title are separate strings; showing all three takes
     * three lookups, and a change to one leaves the others as they are.
     */
    public static final int open_app_size_permission_tip1 = 0x7f1000cd;
    public static final int open_app_size_permission_tip2 = 0x7f1000ce;
    public static final int open_app_size_permission_title = 0x7f1000cf;
    public static final int open_in_browser = 0x7f1000d0;
    public static final int open_network = 0x7f1000d1;
    public static final int pause = 0x7f1000d7;
    public static final int paused = 0x7f1000d8;
    public static final int permission_open = 0x7f1000d9;
    public static final int please_check_the_network = 0x7f1000da;
    public static final int preview = 0x7f1000db;
    public static final int quit = 0x7f1000dc;
    public static final int rating = 0x7f1000dd;
    public static final int recommend_apps = 0x7f1000de;
    public static final int remove = 0x7f1000df;
    public static final int retest_speed = 0x7f1000e0;
    public static final int retrieved_after_deletion = 0x7f1000e1;
    public static final int retry = 0x7f1000e2;
    public static final int retry_now = 0x7f1000e3;
    public static final int return_home = 0x7f1000e4;
    public static final int rv_loading = 0x7f1000e5;
    public static final int safety = 0x7f1000e6;
    public static final int scan = 0x7f1000e7;
    public static final int search = 0x7f1000e8;
    public static final int search_edit_hint = 0x7f1000e9;
    public static final int search_terms_empty_tips = 0x7f1000eb;
    public static final int server_error_download_fail_tips = 0x7f1000ec;
    public static final int set_area = 0x7f1000ed;
    public static final int setting = 0x7f1000ee;
    public static final int setting_privacy_statement = 0x7f1000ef;
    public static final int setting_user_agreement = 0x7f1000f0;
    public static final int size = 0x7f1000f1;
    /**
     * size and size__s are two strings with ids 0x7f1000f1 and 0x7f1000f2; neither id reaches the
     * other's text.
     */
    public static final int size__s = 0x7f1000f2;
    public static final int skip = 0x7f1000f3;
    public static final int speed_test_results = 0x7f1000f4;
    public static final int storage = 0x7f1000f6;
    public static final int storage_space_was_scarce_tips = 0x7f1000f7;
    public static final int suggestion = 0x7f1000f8;
    public static final int sure_delete_file = 0x7f1000f9;
    public static final int test = 0x7f1000fa;
    public static final int test_app = 0x7f1000fb;
    public static final int tips = 0x7f1000fc;
    public static final int to_be_updated = 0x7f1000fd;
    public static final int tv_request_permission = 0x7f1000fe;
    public static final int uninstall = 0x7f1000ff;
    public static final int unknown_application = 0x7f100100;
    public static final int updated_all = 0x7f100101;
    public static final int upgrade = 0x7f100102;
    public static final int upload_explain = 0x7f100115;
    public static final int used = 0x7f100116;
    /**
     * version__s and version_s differ only in the number of underscores, yet they are separate
     * strings (0x7f100117 and 0x7f100118), so an accidental swap compiles and shows the other
     * text.
     */
    public static final int version__s = 0x7f100117;
    public static final int version_s = 0x7f100118;
    public static final int waitting = 0x7f100119;
}
