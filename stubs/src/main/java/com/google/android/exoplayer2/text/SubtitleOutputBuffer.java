// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a subtitle decoder's output
// buffer; clearing it drops its subtitle.
package com.google.android.exoplayer2.text;

import com.google.android.exoplayer2.decoder.OutputBuffer;

public class SubtitleOutputBuffer extends OutputBuffer {
    public Subtitle subtitle;

    @Override
    public void clear() {
        super.clear();
        subtitle = null;
    }
}
