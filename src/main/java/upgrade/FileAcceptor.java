/*
 * Predicate on a file, held by the session as its file filter.
 */
package upgrade;

import java.io.File;

public interface FileAcceptor {
    boolean accept(File file);
}
