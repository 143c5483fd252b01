package logging;

/**
 * The type of the error logger LogHolder holds. No member of it is called.
 */
public interface ErrorLogger {
}
