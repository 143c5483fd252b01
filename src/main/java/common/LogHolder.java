package common;

/** Holds the logger of the company-hiding code; none is set unless a host sets one. */
public final class LogHolder {
    public static ErrorLogger logger;

    private LogHolder() {
    }
}
