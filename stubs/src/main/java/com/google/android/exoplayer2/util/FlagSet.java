// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: the set of event
// flags handed to listeners; nothing reads it.
package com.google.android.exoplayer2.util;

public final class FlagSet {
}
