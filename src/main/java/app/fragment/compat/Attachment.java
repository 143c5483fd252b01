package app.fragment.compat;

/**
 * A server answer as the upgrade check keeps it: code, msg and the parsed data (an UpgradeInfo).
 * kind tells which answer it is (2: the upgrade information).
 */
public class Attachment {
    public final int kind;
    public String code;
    public String msg;
    public Object data;

    public Attachment(int kind) {
        this.kind = kind;
    }
}
