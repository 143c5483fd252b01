package app.util2

import okio.Buffer

object Utf8Lines {
    val HEX_DIGITS = "0123456789abcdef".toByteArray()

    /**
     * Reads the line that ends at [newline], the index of its '\n', and consumes
     * the line terminator ("\r\n" or "\n"). The returned string excludes the terminator.
     */
    fun Buffer.readUtf8Line(newline: Long): String {
        return when {
            // The newline > 0 check keeps getByte(-1) from running when the buffer starts with
            // '\n'. For example, with "ab\r\n" and newline 3, it reads 2 bytes and skips 2.
            newline > 0 && getByte(newline - 1) == '\r'.toByte() -> {
                // Read everything until '\r\n', then skip the '\r\n'.
                val result = readString(newline - 1, Charsets.UTF_8)
                skip(2)
                result
            }
            else -> {
                // Read everything until '\n', then skip the '\n'.
                val result = readString(newline, Charsets.UTF_8)
                skip(1)
                result
            }
        }
    }

}
