package app.fragment.compat;

import android.util.AndroidRuntimeException;

/**
 * Unchecked, because it extends AndroidRuntimeException, so callers are not forced to catch or
 * declare it.
 */
public final class TransitionException extends AndroidRuntimeException {
    /**
     * Create a new TransitionException with some message.
     * @param msg The exception message displayed when thrown.
     */
    public TransitionException(String msg) {
        super(msg);
    }
}
