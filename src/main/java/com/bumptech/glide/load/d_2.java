/*
 * Runs a list of image header parsers in order over one stream and returns the first definite
 * answer: a returns the first parser.b result other than -1, and b returns the first parser.c type
 * other than UNKNOWN. A stream that cannot mark is wrapped in a MarkableInputStream backed by the
 * pool. The stream is marked once, and after each parser it is reset to that mark, so every parser
 * reads from the same starting bytes.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import buffer.BufferPool;
import stream.MarkableInputStream;

public final class d_2 {
    public static int a(
        List<ImageHeaderParser> parsers, InputStream is, BufferPool pool) throws IOException {
      // A null stream short-circuits before any parser is consulted.
      if (is == null) {
        return -1;
      }

      if (!is.markSupported()) {
        is = new MarkableInputStream(is, pool);
      }

      // Mark the current position before any header data is read.
      is.mark(5242880);

      final int size = parsers.size();
      for (int i = 0; i < size; i++) {
        ImageHeaderParser parser = parsers.get(i);
        try {
          int value = parser.b(is, pool);
          if (value != -1) {
            return value;
          }
        } finally {
          // Runs on success and on exception alike, so the stream is back at the mark when a value
          // is returned or an error propagates.
          is.reset();
        }
      }
      // Also the result for an empty parser list.
      return -1;
    }

    public static ImageHeaderParser.ImageType b(
        List<ImageHeaderParser> parsers, InputStream is, BufferPool pool) throws IOException {
      if (is == null) {
        return ImageHeaderParser.ImageType.UNKNOWN;
      }

      if (!is.markSupported()) {
        is = new MarkableInputStream(is, pool);
      }

      // Mark the current position before any header data is read.
      is.mark(5242880);

      final int size = parsers.size();
      for (int i = 0; i < size; i++) {
        final ImageHeaderParser parser = parsers.get(i);
        try {
          final ImageHeaderParser.ImageType type = parser.c(is);
          if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
          }
        } finally {
          is.reset();
        }
      }
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
