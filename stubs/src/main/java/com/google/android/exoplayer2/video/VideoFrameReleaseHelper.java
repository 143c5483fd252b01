// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: the display's vsync period and
// offset that frames would be released on, and the listener of display changes.
package com.google.android.exoplayer2.video;

import android.view.Display;

public final class VideoFrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;

    public interface DisplayHelper {
        interface Listener {
            void onDefaultDisplayChanged(Display defaultDisplay);
        }
    }
}
