// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: the decoder query's failure and
// the score a decoder is ranked by.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super(cause);
        }
    }

    public interface ScoreProvider<T> {
        int getScore(T t);
    }
}
