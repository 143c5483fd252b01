/*
 * Offered-update fields parsed from the check reply; flag holds the version code to compare and
 * version names the cache file.
 */
package app.upgrade;


public class UpgradeInfo {
    public String path;
    public String version;
    public String flag;
    public String describe;
    public String appId;
    public boolean force;

    public UpgradeInfo() {
    }

}
