/*
 * Appends the length of str modulo modulus; for example, "hello" with 3 appends "2", and a modulus
 * of 0 throws ArithmeticException.
 */
package app.util;

public final class StringUtils {
    public static void appendLengthModulo(String str, int modulus, StringBuilder sb) {
        sb.append(str.length() % modulus);
    }
}
