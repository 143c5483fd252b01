/*
 * Passes a start time, a start position and the segment's f and c fields to h5.e_2; c() always
 * returns -1.
 */
package media;

import d5.a0_2;

import media.e_2;

public final class SegmentSeekMap extends h5.e_2 implements e_2 {

    public SegmentSeekMap(long timeUs, long position, a0_2.a_2 segment) {
        super(timeUs, position, segment.f, segment.c);
    }

    @Override
    public long f(long position) {
        return h5.e_2.b(position, b, e);
    }

    @Override
    public long c() {
        return -1L;
    }
}
