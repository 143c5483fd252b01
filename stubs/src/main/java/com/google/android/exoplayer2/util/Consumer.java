// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: an operation on one value.
package com.google.android.exoplayer2.util;

public interface Consumer<T> {
    void accept(T t);
}
