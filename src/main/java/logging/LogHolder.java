package logging;

/**
 * Holds the logger the network stack reads; none is installed, so it stays null.
 */
public class LogHolder {
    public static ErrorLogger logger;
}
