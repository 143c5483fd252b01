package logging;

/**
 * Holds an error logger; none is installed, so it stays null. No code reads it.
 */
public class LogHolder {
    public static ErrorLogger logger;
}
