package common;

/**
 * The logger the company-hiding code (app.velvalix) fetches from LogHolder where it records a
 * failure; the callers only fetch it.
 */
public interface ErrorLogger {
}
