/*
 * Integer attribute identifiers for the nine rollviewpager settings. R$styleable.RollViewPager
 * lists them in the same order, so the index constants there line up with these values.
 */
package com.quamedex.banner;

public final class R$attr {
    /**
     * Private constructor: the class only holds constants.
     */
    private R$attr() {
    }

    public static final int rollviewpager_hint_alpha = 2130969350;
    public static final int rollviewpager_hint_color = 2130969351;
    public static final int rollviewpager_hint_gravity = 2130969352;
    public static final int rollviewpager_hint_mode = 2130969353;
    public static final int rollviewpager_hint_paddingBottom = 2130969354;
    public static final int rollviewpager_hint_paddingLeft = 2130969355;
    public static final int rollviewpager_hint_paddingRight = 2130969356;
    public static final int rollviewpager_hint_paddingTop = 2130969357;
    public static final int rollviewpager_play_delay = 2130969358;
}
