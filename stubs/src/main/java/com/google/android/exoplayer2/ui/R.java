// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: the ExoPlayer UI library's
// resource ids; its strings live in the app's res/values/exoplayer_ui.xml.
package com.google.android.exoplayer2.ui;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int exo_track_selection_auto = com.quamedex.market.R.string.exo_track_selection_auto;

        private string() {
        }
    }
}
