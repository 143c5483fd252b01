// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a decoded subtitle.
package com.google.android.exoplayer2.text;

public interface Subtitle {
}
