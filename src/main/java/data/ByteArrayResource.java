/*
 * Holds a byte array and rejects null with a NullPointerException; c() reports the array's length,
 * d() byte[].class and get() the same array, while a() does nothing.
 */
package data;

import f3.v_2;

import java.util.Objects;

public class ByteArrayResource implements v_2<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Objects.requireNonNull(data,"Argument must not be null");
    }

    @Override
    public int c() {
        return this.data.length;
    }

    @Override
    public Class<byte[]> d() {
        return byte[].class;
    }

    @Override
    public void a() {
        return;
    }

    @Override
    public Object get() {
        return this.data;
    }
}
