/*
 * Wraps a ByteBuffer. Each a() call moves the buffer's position back to 0 and leaves its limit
 * alone, so reading restarts from the first byte. b() does nothing.
 */
package data;

import d3.e_2;

import java.nio.ByteBuffer;

public class ByteBufferWrapper implements e_2 {
    public final ByteBuffer buffer;

    public ByteBufferWrapper(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public Object a() {
        this.buffer.position(0);
        return this.buffer;
    }

    @Override
    public void b() {}

    public static class ByteBufferWrapperFactory implements e_2.a_2 {

        @Override
        public Class<ByteBuffer> a() {
            return ByteBuffer.class;
        }

        @Override
        public e_2 b(Object data) {
            // An argument that is not a ByteBuffer fails this cast with ClassCastException.
            return new ByteBufferWrapper((ByteBuffer) data);
        }
    }
}
