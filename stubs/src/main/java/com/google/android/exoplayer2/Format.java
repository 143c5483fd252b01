// Stand-in for ExoPlayer (com.google.android.exoplayer2), which plays nothing: a media format, by its
// sample MIME type.
package com.google.android.exoplayer2;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
