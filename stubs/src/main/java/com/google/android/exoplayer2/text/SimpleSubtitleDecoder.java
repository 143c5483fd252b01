// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a subtitle decoder's pool of
// free output buffers under its lock; nothing is decoded.
package com.google.android.exoplayer2.text;

public class SimpleSubtitleDecoder {
    public final Object lock = new Object();
    public final SubtitleOutputBuffer[] availableOutputBuffers;
    public int availableOutputBufferCount;

    public SimpleSubtitleDecoder(int outputBufferCount) {
        availableOutputBuffers = new SubtitleOutputBuffer[outputBufferCount];
    }

    /** Wakes a thread waiting on the lock for a free buffer. */
    public void maybeNotifyDecodeLoop() {
        synchronized (lock) {
            lock.notify();
        }
    }
}
