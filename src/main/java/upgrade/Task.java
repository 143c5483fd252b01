/*
 * Base for an upgrade step: holds the session it works for, and subclasses supply execute.
 */
package upgrade;

public abstract class Task {
    public UpgradeSession session;

    public abstract void execute();
}
