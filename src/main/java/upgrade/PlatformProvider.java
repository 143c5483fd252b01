package upgrade;

/**
 * A session configuration that names the platform sent as the Origin-Flag header.
 */
public interface PlatformProvider extends UpgradeConfig {
    String getPlatform();
}
