package strings;

/**
 * Appends one field of a toString: the value, its closing quote and the next field's label.
 */
public class StringUtil {

    public static StringBuilder appendField(StringBuilder sb, String value, char quote, String next) {
        return sb.append(value).append(quote).append(next);
    }
}
