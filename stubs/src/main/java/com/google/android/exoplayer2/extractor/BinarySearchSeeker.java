// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a seeker's conversion of a
// time to the target value searched for.
package com.google.android.exoplayer2.extractor;

public final class BinarySearchSeeker {
    private BinarySearchSeeker() {
    }

    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
