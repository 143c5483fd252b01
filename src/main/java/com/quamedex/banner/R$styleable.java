/*
 * Maps the RollViewPager styleable: the array lists the attribute ids, and each index constant
 * gives the position of one attribute in that array and in the resulting TypedArray.
 */
package com.quamedex.banner;

public final class R$styleable {
    private R$styleable() {
    }

    public static final int RollViewPager_rollviewpager_hint_alpha = 0;
    public static final int RollViewPager_rollviewpager_hint_color = 1;
    public static final int RollViewPager_rollviewpager_hint_gravity = 2;
    public static final int RollViewPager_rollviewpager_hint_mode = 3;
    public static final int RollViewPager_rollviewpager_hint_paddingBottom = 4;
    public static final int RollViewPager_rollviewpager_hint_paddingLeft = 5;
    public static final int RollViewPager_rollviewpager_hint_paddingRight = 6;
    public static final int RollViewPager_rollviewpager_hint_paddingTop = 7;
    public static final int RollViewPager_rollviewpager_play_delay = 8;

    /**
     * Order is significant: element i must be the attribute whose RollViewPager_* constant equals
     * i, so rollviewpager_play_delay is read at index 8. Reordering the array without the
     * constants would make attribute reads return the wrong values.
     */
    public static final int[] RollViewPager = {
            R$attr.rollviewpager_hint_alpha, R$attr.rollviewpager_hint_color, R$attr.rollviewpager_hint_gravity, R$attr.rollviewpager_hint_mode, R$attr.rollviewpager_hint_paddingBottom, R$attr.rollviewpager_hint_paddingLeft,
            R$attr.rollviewpager_hint_paddingRight, R$attr.rollviewpager_hint_paddingTop, R$attr.rollviewpager_play_delay
    };
}
