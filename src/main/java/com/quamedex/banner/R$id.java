/*
 * Integer view identifiers for the banner package, kept as constants in a class that cannot be
 * instantiated.
 */
package com.quamedex.banner;

public final class R$id {
    private R$id() {
    }

    public static final int center = 2131361942;
    public static final int left = 2131362185;
    public static final int number = 2131362287;
    public static final int point = 2131362311;
    public static final int right = 2131362334;
    public static final int viewpager_inner = 2131362572;
}
