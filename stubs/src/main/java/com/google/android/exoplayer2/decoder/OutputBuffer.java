// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a decoder's output buffer,
// with its flags, and the owner it goes back to.
package com.google.android.exoplayer2.decoder;

public abstract class OutputBuffer {
    public int flags;

    public void clear() {
        flags = 0;
    }

    public interface Owner<S extends OutputBuffer> {
        void releaseOutputBuffer(S outputBuffer);
    }
}
