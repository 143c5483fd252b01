// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a source of extractors; no
// extractor is made.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
