package config;

import android.content.Context;

/**
 * The network SDK's settings, one instance for the process. Request.getBody() reads its context.
 */
public class AppConfig {

    public final Settings settings = new Settings();

    public static class Settings {
        public Context context;
    }

    public static class Holder {
        public static final AppConfig instance = new AppConfig();
    }
}
