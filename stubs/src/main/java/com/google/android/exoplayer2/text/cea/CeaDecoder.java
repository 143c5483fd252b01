// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a CEA caption decoder's queue
// of free output buffers; nothing is decoded.
package com.google.android.exoplayer2.text.cea;

import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import java.util.ArrayDeque;

public class CeaDecoder {
    public final ArrayDeque<CeaOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public static final class CeaOutputBuffer extends SubtitleOutputBuffer {
    }
}
