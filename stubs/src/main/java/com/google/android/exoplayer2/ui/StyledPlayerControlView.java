// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a player's control view with its
// settings pop-up: the settings lists it shows (speed, audio and text tracks), their subtexts and
// the track selector they change. It draws no controls. Each list holds its control view in
// controlView, as the library's inner classes hold their outer instance.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.List;

public class StyledPlayerControlView extends FrameLayout {
    public DefaultTrackSelector trackSelector;
    public final SettingsAdapter settingsAdapter = new SettingsAdapter(2);
    public final PopupWindow settingsWindow;
    public final PlaybackSpeedAdapter playbackSpeedAdapter = new PlaybackSpeedAdapter(this);
    public final AudioTrackSelectionAdapter audioTrackSelectionAdapter = new AudioTrackSelectionAdapter(this);
    /** The settings list the pop-up shows now. */
    public Object shownSettings;

    public StyledPlayerControlView(Context context) {
        this(context, null);
    }

    public StyledPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingsWindow = new PopupWindow(context);
    }

    public void displaySettingsWindow(Object settings) {
        shownSettings = settings;
        settingsWindow.showAsDropDown(this);
    }

    public static final class SettingsAdapter {
        public final String[] subTexts;

        SettingsAdapter(int count) {
            subTexts = new String[count];
        }
    }

    public static final class PlaybackSpeedAdapter {
        public final StyledPlayerControlView controlView;

        PlaybackSpeedAdapter(StyledPlayerControlView controlView) {
            this.controlView = controlView;
        }
    }

    public abstract static class TrackSelectionAdapter {
        public final StyledPlayerControlView controlView;
        public final List<Integer> rendererIndices = new ArrayList<>();

        TrackSelectionAdapter(StyledPlayerControlView controlView) {
            this.controlView = controlView;
        }
    }

    public static final class AudioTrackSelectionAdapter extends TrackSelectionAdapter {
        AudioTrackSelectionAdapter(StyledPlayerControlView controlView) {
            super(controlView);
        }
    }

    public static final class TextTrackSelectionAdapter extends TrackSelectionAdapter {
        TextTrackSelectionAdapter(StyledPlayerControlView controlView) {
            super(controlView);
        }
    }

    public static final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final StyledPlayerControlView controlView;

        public SettingViewHolder(StyledPlayerControlView controlView, View itemView) {
            super(itemView);
            this.controlView = controlView;
        }
    }
}
