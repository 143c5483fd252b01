/*
 * Writer that sends text to the debug log under a fixed tag, one log entry per line. Newline
 * characters themselves are dropped, and text after the last newline waits in the buffer until the
 * next newline, flush or close.
 */
package app.fragment.compat;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final String tag;
    public StringBuilder buffer = new StringBuilder(128);

    public LogWriter(String tag) {
        this.tag = tag;
    }

    /*
     * Appends the characters to the buffer and logs the buffered text as soon as
     * a newline is encountered.
     */
    @Override
    public void write(char[] buf, int offset, int count) {
        for (int i = 0; i < count; i++) {
            char c = buf[offset + i];
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }

    public final void flushBuffer() {
        // An empty buffer logs nothing, so consecutive newlines produce no empty log entries.
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void close() {
        flushBuffer();
    }
}
