// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: the metadata handed to
// Player.EventListener.onMediaMetadataChanged; it holds nothing.
package com.google.android.exoplayer2;

public final class MediaMetadata {
}
