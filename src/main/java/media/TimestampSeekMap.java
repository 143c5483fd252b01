/*
 * Keeps two f_2 values read in step by index: times, seeded with 0, and byte positions, seeded
 * with firstPosition. f takes a position, finds an index with c0_2.c and returns the time at that
 * index. g returns the seek point at the index found for a time, and also the next one unless that
 * entry matches exactly or is the last.
 */
package media;

import h5.w_2;
import h5.x_2;

import m5.f_2;

import media.e_2;

import s6.c0_2;

public final class TimestampSeekMap implements e_2 {

    public long firstTimeUs;
    public final long durationUs;
    public final f_2 timesUs;
    public final f_2 positionsBytes;

    public TimestampSeekMap(long firstTimeUs, long firstPosition, long durationUs) {
        this.firstTimeUs = firstTimeUs;
        this.durationUs = durationUs;
        this.timesUs = new f_2(1, null);
        this.positionsBytes = new f_2(1, null);
        this.timesUs.a(0L);
        this.positionsBytes.a(firstPosition);
    }

    public boolean isNearEnd(long position) {
        // True when position is less than 100000 past the last time entry, and for any position
        // before it.
        return position - timesUs.b(timesUs.f() - 1) < 100000L;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public long c() {
        return this.durationUs;
    }

    @Override
    public long f(long position) {
        int index = c0_2.c(positionsBytes, position, true, true);
        return this.timesUs.b(index);
    }

    @Override
    public w_2.a_2 g(long timeUs) {
        int floor = c0_2.c(this.timesUs, timeUs, true, true);
        long floorTimeUs = this.timesUs.b(floor);
        x_2 seekPoint1 = new x_2(floorTimeUs, positionsBytes.b(floor));
        if (floorTimeUs == timeUs || floor == this.timesUs.f() - 1) {
            return new w_2.a_2(seekPoint1);
        }
        x_2 seekPoint2 = new x_2(this.timesUs.b(floor + 1), positionsBytes.b(floor + 1));
        return new w_2.a_2(seekPoint1, seekPoint2);
    }

    @Override
    public long h() {
        return this.firstTimeUs;
    }

}
