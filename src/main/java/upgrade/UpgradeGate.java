package upgrade;

/**
 * Decides whether an unforced check may show its dialog (app.upgrade.UpgradeSettings).
 */
public interface UpgradeGate {
}
