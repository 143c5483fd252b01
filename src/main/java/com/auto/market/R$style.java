/*
 * Style and theme ids, passed to setTheme or a Dialog constructor; a theme must be applied before
 * views are inflated to affect them.
 */
package com.auto.market;

public final class R$style {
    private R$style() {}
    /**
     * 自定义对话框样式
     */
    public static final int BaseDialogStyle = 0x7f1100e3;
    public static final int Dialog_FullScreen = 0x7f1100e7;
    public static final int LaunchTheme = 0x7f11010a;
    public static final int Theme_QuameDexPlay = 0x7f1101c9;
}
