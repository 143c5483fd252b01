package log;

/**
 * The logger type LogHolder keeps.
 */
public interface ErrorLogger {
}
