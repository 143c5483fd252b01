package upgrade;

/**
 * The configuration an upgrade session runs with (app.upgrade.UpgradeCheckRequest.ConfigProvider).
 */
public interface UpgradeConfig {
}
