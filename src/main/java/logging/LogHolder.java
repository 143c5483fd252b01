package logging;

/**
 * Holds the logger that the network, upgrade, download-saver, toast and company-hiding code
 * read before they record a failure; none is installed, so it stays null.
 */
public class LogHolder {
    public static ErrorLogger logger;
}
