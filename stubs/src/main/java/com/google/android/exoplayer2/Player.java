// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a player's plain
// state (media items, prepared, play-when-ready) with its listeners told of each state change.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.util.FlagSet;

import java.util.List;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void addListener(EventListener listener);

    void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition);

    void prepare();

    void stop(boolean reset);

    void release();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    interface EventListener {
        default void onPlaybackStateChanged(int state) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onEvents(Player player, Events events) {
        }
    }

    /** The flags of the events that happened in one iteration. */
    final class Events {
        public final FlagSet flags;

        public Events(FlagSet flags) {
            this.flags = flags;
        }
    }
}
