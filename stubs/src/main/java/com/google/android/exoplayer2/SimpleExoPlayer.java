// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: the player keeps its
// media items, state, play-when-ready and volume, and tells its listeners when the state changes.
// Nothing is decoded or rendered: a prepared player with media is READY and stays there.
package com.google.android.exoplayer2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<MediaItem> mediaItems = new ArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setMediaItems(List<MediaItem> items, boolean resetPosition) {
        mediaItems.clear();
        mediaItems.addAll(items);
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItems.isEmpty() ? null : mediaItems.get(0);
    }

    @Override
    public void prepare() {
        // Goes straight from IDLE to READY when media items are set, unlike ExoPlayer, which
        // passes through BUFFERING first; with no media items it goes to ENDED.
        if (state == STATE_IDLE) setState(mediaItems.isEmpty() ? STATE_ENDED : STATE_READY);
    }

    @Override
    public void stop(boolean reset) {
        if (reset) mediaItems.clear();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        listeners.clear();
        state = STATE_IDLE;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public float getVolume() {
        return volume;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (EventListener listener : new ArrayList<>(listeners)) listener.onPlaybackStateChanged(newState);
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
