/*
 * Pairs an upgrade configuration with a platform provider built on the same config, from which
 * UpgradeCheckTask.execute reads the base URL, strategy id and the Origin-Flag platform.
 */
package app.upgrade;

import android.text.TextUtils;

import java.util.Objects;

import upgrade.PlatformProvider;

public class UpgradeCheckRequest extends UpgradeCheckTask {
    public PlatformProvider provider;
    public UpgradeConfig config;

    public UpgradeCheckRequest(UpgradeConfig config) {
        this.config = config;
        provider = new ConfigProvider(config);
    }

    public static class ConfigProvider implements PlatformProvider {
        public UpgradeConfig config;

        public ConfigProvider(UpgradeConfig config) {
            this.config = config;
        }

        // No platform is set, so the default one is returned.
        public String getPlatform() {
            // Throws NullPointerException when the provider was built with a null config, before
            // any platform is returned.
            Objects.requireNonNull(config);
            if (TextUtils.isEmpty(null)) {
                return "car";
            }
            Objects.requireNonNull(config);
            return null;
        }
    }

    /**
     * Plain settings holder; an empty baseUrl makes the check use its built-in endpoint, and
     * strategyId stays null unless set.
     */
    public static class UpgradeConfig {
        public boolean enabled;
        public String strategyId = null;
        public String baseUrl;
        public String resultUrl;
        public String appKey;
    }
}
