// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: DRM session events; the
// dispatcher hands an error to its listener.
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    void onDrmSessionManagerError(Exception error);

    final class EventDispatcher {
        private final DrmSessionEventListener listener;

        public EventDispatcher(DrmSessionEventListener listener) {
            this.listener = listener;
        }

        public void drmSessionManagerError(Exception error) {
            listener.onDrmSessionManagerError(error);
        }
    }
}
