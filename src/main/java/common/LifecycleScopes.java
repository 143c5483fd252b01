package common;

/**
 * Number parsing for the upgrade check's version flags.
 */
public class LifecycleScopes {

    /** The decimal value of text, or fallback when text is null or no integer. */
    public static int parseIntOrDefault(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
