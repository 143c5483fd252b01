/*
 * Wraps another j_2 and forwards every call to it. Only the three long results are shifted: a, m
 * and q return the upstream value minus the fixed offset. Every other method passes its arguments
 * and result through unchanged. For example, with offset 100 an upstream value of 250 comes back
 * as 150.
 */
package app.media;

import h5.j_2;

import java.io.EOFException;
import java.io.InterruptedIOException;

import r6.d0_2;
import r6.g0_2;
import r6.t_2;
import r6.w_2;

/** Wraps an input and reports its positions and length minus a fixed offset. */
public final class OffsetExtractorInput implements j_2 {
    public final j_2 upstream;

    /**
     * Fixed at construction; the constructor compares it with upstream q() only at that moment, so
     * later q() values are never rechecked against it.
     */
    public final long offset;

    public OffsetExtractorInput(j_2 toWrap, long toSkip) {
        this.upstream = toWrap;
        // The boolean upstream.q() >= toSkip is handed to s6.a_2.a before the offset is stored;
        // for example, q() 80 with toSkip 100 passes false.
        s6.a_2.a(toWrap.q() >= toSkip);
        this.offset = toSkip;
    }

    @Override
    public final long a() {
        // There is no clamping, so an upstream value below offset yields a negative result; the
        // same holds for m and q.
        return this.upstream.a() - this.offset;
    }

    /**
     * Counts, flags and byte arrays go through unshifted, so results here stay in upstream terms,
     * not offset terms.
     */
    @Override
    public final int b(byte[] various, int nextLength, int counter) throws EOFException, InterruptedIOException, r6.b_2.a_2, d0_2.a_2, r6.e_2.a_2, g0_2.a_2, t_2.a_2, w_2 {
        return this.upstream.b(various, nextLength, counter);
    }

    @Override
    public final int c(int length) throws EOFException, InterruptedIOException, r6.b_2.a_2, d0_2.a_2, r6.e_2.a_2, g0_2.a_2, t_2.a_2, w_2 {
        return this.upstream.c(length);
    }

    @Override
    public final boolean d(byte[] code, int nextLength, int counter, boolean seek) throws EOFException, InterruptedIOException, r6.b_2.a_2, d0_2.a_2, r6.e_2.a_2, g0_2.a_2, t_2.a_2, w_2 {
        return this.upstream.d(code, nextLength, counter, seek);
    }

    @Override
    public final int e(byte[] code, int nextLength, int counter) throws EOFException, InterruptedIOException, r6.b_2.a_2, d0_2.a_2, r6.e_2.a_2, g0_2.a_2, t_2.a_2, w_2 {
        return this.upstream.e(code, nextLength, counter);
    }

    @Override
    public final void g() {
        this.upstream.g();
    }

    @Override
    public final void h(int length) throws EOFException, InterruptedIOException, r6.b_2.a_2, d0_2.a_2, r6.e_2.a_2, g0_2.a_2, t_2.a_2, w_2 {
        this.upstream.h(length);
    }

    @Override
    public final boolean l(byte[] code, int position, int counter, boolean various) throws EOFException, InterruptedIOException, r6.b_2.a_2, d0_2.a_2, r6.e_2.a_2, g0_2.a_2, t_2.a_2, w_2 {
        return this.upstream.l(code, position, counter, various);
    }

    @Override
    public final long m() {
        return this.upstream.m() - this.offset;
    }

    @Override
    public final void n(byte[] code, int position, int counter) throws EOFException, InterruptedIOException, r6.b_2.a_2, d0_2.a_2, r6.e_2.a_2, g0_2.a_2, t_2.a_2, w_2 {
        this.upstream.n(code, position, counter);
    }

    @Override
    public final void o(byte[] code, int position, int counter) throws EOFException, InterruptedIOException, r6.b_2.a_2, d0_2.a_2, r6.e_2.a_2, g0_2.a_2, t_2.a_2, w_2 {
        this.upstream.o(code, position, counter);
    }

    @Override
    public final void p(int length) throws EOFException, InterruptedIOException, r6.b_2.a_2, d0_2.a_2, r6.e_2.a_2, g0_2.a_2, t_2.a_2, w_2 {
        this.upstream.p(length);
    }

    @Override
    public final long q() {
        return this.upstream.q() - this.offset;
    }

}
