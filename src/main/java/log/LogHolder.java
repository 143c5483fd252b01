package log;

/**
 * Holds the logger that the download task saver reads.
 */
public class LogHolder {
    public static ErrorLogger logger;
}
