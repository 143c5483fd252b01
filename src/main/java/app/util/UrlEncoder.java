/*
 * Percent-encodes a string in a charset named by the caller, leaving characters in SAFE_CHARS as
 * they are, so URL separators such as ':', '/', '?', '&' and '=' stay literal and a space becomes
 * '+'. Each run of unsafe characters is gathered and turned into bytes as one string, so surrogate
 * pairs encode as a single code point. Each byte is then written as %XX with uppercase hex.
 */
package app.util;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.BitSet;

public class UrlEncoder {
    /**
     * Indexed by char value; chars above 255 read as unset and are always encoded. Because the set
     * is public and mutable, changing it affects every later call.
     */
    public static BitSet SAFE_CHARS = new BitSet(256);

    /**
     * Throws UnsupportedEncodingException for an unknown or illegal charset name. A null s throws
     * NullPointerException.
     */
    public static String encode(String s, String enc) throws UnsupportedEncodingException {
        boolean needToChange = false;
        StringBuffer out = new StringBuffer(s.length());
        Charset charset = null;
        CharArrayWriter charArrayWriter = new CharArrayWriter();
        try {
            charset = Charset.forName(enc);
            int i = 0;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (SAFE_CHARS.get(c)) {
                    if (c == ' ') {
                        c = '+';
                        needToChange = true;
                    }
                    out.append(c);
                    i++;
                } else {
                    do {
                        charArrayWriter.write(c);
                        // 55296..56319 are high surrogates and 56320..57343 are low surrogates; a
                        // valid pair is copied together so its code point is not split.
                        if (c >= 55296 && c <= 56319 && i + 1 < s.length()) {
                            char c2 = s.charAt(i + 1);
                            if (c2 >= 56320 && c2 <= 57343) {
                                charArrayWriter.write(c2);
                                i++;
                            }
                        }
                        i++;
                        if (i >= s.length()) {
                            break;
                        }
                        c = s.charAt(i);
                    } while (!SAFE_CHARS.get(c));
                    charArrayWriter.flush();
                    // Example: "é" in UTF-8 becomes the bytes C3 A9, and the loop below writes
                    // "%C3%A9".
                    byte[] ba = new String(charArrayWriter.toCharArray()).getBytes(charset);
                    for (int j = 0; j < ba.length; j++) {
                        out.append('%');
                        char ch = Character.forDigit((ba[j] >> 4) & 0xf, 16);
                        if (Character.isLetter(ch)) {
                            // forDigit returns lowercase letters, and subtracting 32 uppercases
                            // them, so 'c' (99) becomes 'C' (67).
                            ch -= ' ';
                        }
                        out.append((char) ch);
                        char ch2 = Character.forDigit(ba[j] & 0xf, 16);
                        if (Character.isLetter(ch2)) {
                            ch2 -= ' ';
                        }
                        out.append((char) ch2);
                    }
                    // Cleared so that the next unsafe run starts empty.
                    charArrayWriter.reset();
                    needToChange = true;
                }
            }
            if (needToChange) {
                return out.toString();
            }
            // When nothing was replaced, the original string object is returned.
            return s;
        } catch (IllegalCharsetNameException e) {
            throw new UnsupportedEncodingException(enc);
        } catch (UnsupportedCharsetException e2) {
            throw new UnsupportedEncodingException(enc);
        }
    }

    // Characters written unencoded; a space becomes '+'.
    static {
        // The safe set holds 'a'-'z', 'A'-'Z' and '0'-'9' from the three loops.
        for (int i = 97; i <= 122; i++) {
            SAFE_CHARS.set(i);
        }
        for (int i2 = 65; i2 <= 90; i2++) {
            SAFE_CHARS.set(i2);
        }
        for (int i3 = 48; i3 <= 57; i3++) {
            SAFE_CHARS.set(i3);
        }
        // Adds space, '-', '_', '.', '*', ':', '/', '?', ';', '&' and '='. '%' is not in the set,
        // so an existing escape is encoded again: "%20" becomes "%2520".
        SAFE_CHARS.set(32);
        SAFE_CHARS.set(45);
        SAFE_CHARS.set(95);
        SAFE_CHARS.set(46);
        SAFE_CHARS.set(42);
        SAFE_CHARS.set(58);
        SAFE_CHARS.set(47);
        SAFE_CHARS.set(63);
        SAFE_CHARS.set(59);
        SAFE_CHARS.set(38);
        SAFE_CHARS.set(61);
    }
}
