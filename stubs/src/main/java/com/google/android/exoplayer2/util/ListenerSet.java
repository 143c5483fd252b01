// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: the callbacks that a set of
// listeners is called back with, per listener and once an iteration ends.
package com.google.android.exoplayer2.util;

public final class ListenerSet<T> {
    private ListenerSet() {
    }

    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }
}
