/*
 * Holds one static promptShown flag shared across the process, on a class that implements
 * UpgradeGate.
 */
package app.upgrade;

import upgrade.UpgradeGate;

public class UpgradeSettings implements UpgradeGate {
    public static boolean promptShown;
}
