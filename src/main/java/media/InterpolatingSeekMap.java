/*
 * Converts values between two arrays paired by index, by straight-line interpolation between
 * neighbouring entries. f searches the array passed as readOffsets and returns the matching value
 * from times. g goes from times back to readOffsets, after passing its argument through c0_2.i
 * with 0 and durationUs and then i_2.c.
 */
package media;

import android.util.Pair;

import b5.i_2;

import h5.w_2;
import h5.x_2;

import media.e_2;

import s6.c0_2;

public final class InterpolatingSeekMap implements e_2 {

    public final long[] timesUs;
    public final long[] positionsUs;
    public final long durationUs;

    public InterpolatingSeekMap(long[] readOffsets, long[] times, long size) {
        this.timesUs = readOffsets;
        this.positionsUs = times;
        // an unset size falls back to the last entry of times
        this.durationUs = size == -9223372036854775807L ? i_2.b(times[times.length - 1]) : size;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public long c() {
        return -1;
    }

    @Override
    public long h() {
        return this.durationUs;
    }

    @Override
    public long f(long timeUs) {
        return i_2.b(interpolate(timeUs, this.timesUs, this.positionsUs).second);
    }

    @Override
    public w_2.a_2 g(long timeUs) {
        Pair<Long, Long> power = interpolate(i_2.c(c0_2.i(timeUs, 0L, this.durationUs)),
                this.positionsUs, this.timesUs);
        return new w_2.a_2(
                new x_2(i_2.b(power.first), power.second));
    }

    /**
     * Takes the entry at the index c0_2.e gives and the next one, then scales between them. For
     * example, readOffsets {0, 100}, times {0, 1000}, query 50 and index 0 give factor 50/100 =
     * 0.5 and the result (50, 500). At the last index the entry's own pair comes back, not the
     * query.
     */
    public static Pair<Long, Long> interpolate(long timesUs, long[] readOffsets, long[] times) {
        int index = c0_2.e(readOffsets, timesUs, true, true);
        long timeUs = readOffsets[index];
        long position =times[index];
        index = index + 1;
        double factor = 0;
        if (index == readOffsets.length) {
            return Pair.create(timeUs, position);
        }
        long lowPosition = times[index];
        long highPosition = readOffsets[index];
        // Equal neighbouring keys give factor 0, which avoids dividing by zero.
        if (highPosition == timeUs) {
            factor = 0.0d;
        } else {
            factor = ((double) timesUs - (double) timeUs) / ((double)(highPosition - timeUs));
        }
        return Pair.create(timesUs, ((long) (factor * (lowPosition - position))) + position);
    }
}
