package appinfo;

/**
 * The download source the market's requests name in the "D-L-F" header: the market itself, by
 * its manifest package.
 */
public class AppInfo {

    public static String getDownloadFrom() {
        return "com.quamedex.market";
    }
}
