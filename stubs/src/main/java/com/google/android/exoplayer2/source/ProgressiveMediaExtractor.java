// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a progressive source's
// extractor and the factory of it; nothing is extracted.
package com.google.android.exoplayer2.source;

public interface ProgressiveMediaExtractor {
    interface Factory {
    }
}
