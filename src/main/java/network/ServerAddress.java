package network;

/**
 * The one setting for the fixed server addresses the code names: when the system property
 * market.server (scheme://host:port) is set, an address keeps its path and takes that origin;
 * unset, the address stands.
 */
public final class ServerAddress {

    public static String of(String url) {
        String server = System.getProperty("market.server");
        int origin = url == null ? -1 : url.indexOf("://");
        if (server == null || server.isEmpty() || origin < 0) {
            return url;
        }
        int path = url.indexOf('/', origin + 3);
        return path < 0 ? server : server + url.substring(path);
    }
}
