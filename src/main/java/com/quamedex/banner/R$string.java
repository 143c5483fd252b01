/*
 * Holds the package's single string resource identifier.
 */
package com.quamedex.banner;

public final class R$string {
    private R$string() {
    }

    public static final int app_name = 2131755038;
}
