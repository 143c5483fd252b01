/*
 * Wraps a k_2 and forwards g and m unchanged. n hands on a wrapping w_2 whose g adds timeOffsetUs
 * to the b value of both returned x_2 entries, leaving the a values unchanged, while e and h are
 * forwarded as is. For example, offset 1000 turns an entry (40, 500) into (40, 1500).
 */
package app.media;

import h5.k_2;
import h5.w_2;
import h5.x_2;
import h5.z_2;

public final class OffsetExtractorOutput implements k_2 {
    public final long timeOffsetUs;

    public final k_2 output;

    public OffsetExtractorOutput(long timeOffsetUs, k_2 baseOutput) {
        this.timeOffsetUs = timeOffsetUs;
        this.output = baseOutput;
    }

    @Override
    public final void g() {
        this.output.g();
    }

    @Override
    public final z_2 m(int id, int type) {
        return this.output.m(id, type);
    }

    /** Forwards a wrapped seek map whose seek points have the offset added to their second value. */
    @Override
    public final void n(w_2 seekMap) {
        // The wrapper calls seekMap afresh on every call, so it never caches results.
        this.output.n(new w_2() {
            @Override
            public final boolean e() {
                return seekMap.e();
            }

            @Override
            public final long h() {
                return seekMap.h();
            }

            @Override
            public final a_2 g(long position) {
                a_2 outputSeekPoints = seekMap.g(position);
                return new a_2(new x_2(outputSeekPoints.a.a, outputSeekPoints.a.b + timeOffsetUs), new x_2(outputSeekPoints.b.a, outputSeekPoints.b.b + timeOffsetUs));
            }

        });
    }

}
