/*
 * Holds one market app's listing data, filled from a server JSON object by jsonConverter or
 * rebuilt from a Parcel or Java serialization. The getters turn raw server values into display
 * text: they replace nulls and the literal string "null", format sizes and URL-encode the download
 * address. Identity rests on five fields only (versioncode, appname, packagename, softname,
 * appid), so two beans with different id or icon still count as the same app. The transient fields
 * cache the install check, a download task number from TaskManager and a caller tag.
 */
package com.quamedex.market.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.quamedex.market.MarketApp;
import com.quamedex.market.b.TaskManager;
import com.quamedex.market.f.DisplayUtils;
import com.quamedex.market.f.JsonFields;
import com.quamedex.market.f.NumberParser;
import com.quamedex.market.f.PackageUtils;
import com.quamedex.market.f.UrlEncoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用信息
 */
public class AppInfoBean implements Serializable, Parcelable {
    /**
     * The fixed value keeps Java serialization readable across changes to the field list;
     * transient fields are never serialized and come back null or 0.
     */
    private static final long serialVersionUID = -7195072029187075673L;
    /**
     * Android looks up this static CREATOR field to rebuild beans that writeToParcel wrote.
     */
    public static final Creator<AppInfoBean> CREATOR = new AppInfoBeanCreator();

    private String small;
    private String softsize;
    private String type;
    private String resolution;
    private String subid;
    private String systemrequire;
    private String briefcontent;
    private int id;
    private String versioncode;
    private String appname;
    private String updid;
    private String iconaddress;
    private String address;

    private String softstt;
    private String subtime;

    private String large;

    private String label;
    private String packagename;
    private String softname;
    private String providername;
    private String ratingscale;
    private String appid;
    private String updtime;
    private String appkey;
    private String amount;
    private String updatecontent;
    private String versionname;
    private String impor;

    private long sum;
    /**
     * 图片路径
     */
    private List<String> previewaddress;

    private String note;

    /**
     * Any caller object; it is left out of equals and hashCode.
     */
    private transient Object mTag;

    /**
     * A null value means the package has not been checked yet; isInstalled fills it once and then
     * reuses it.
     */
    private transient Boolean mInstalled;//不存在则是没有加载，此值为上次缓存的状态

    /**
     * Zero means no task has been requested yet; getTaskId asks TaskManager on first use.
     */
    private transient int taskId;//下载任务ID

    /**
     * Must read exactly the order writeToParcel writes, or every later value lands in the wrong
     * field. impor, note, mTag and mInstalled are not read here, so they keep their defaults and
     * isInstalled checks again on the copy.
     */
    protected AppInfoBean(Parcel in) {
        small = in.readString();
        softsize = in.readString();
        type = in.readString();
        resolution = in.readString();
        subid = in.readString();
        systemrequire = in.readString();
        briefcontent = in.readString();
        id = in.readInt();
        versioncode = in.readString();
        appname = in.readString();
        updid = in.readString();
        iconaddress = in.readString();
        address = in.readString();
        softstt = in.readString();
        subtime = in.readString();
        large = in.readString();
        label = in.readString();
        packagename = in.readString();
        softname = in.readString();
        providername = in.readString();
        ratingscale = in.readString();
        appid = in.readString();
        updtime = in.readString();
        appkey = in.readString();
        amount = in.readString();
        updatecontent = in.readString();
        versionname = in.readString();
        sum = in.readLong();
        // Gives back null when a null list was written, matching the null previewaddress of a bean
        // with no previews.
        previewaddress = in.createStringArrayList();
        taskId = in.readInt();
    }

    public AppInfoBean() {
    }

    /**
     * Copies each field by its JSON key through JsonFields. previewaddress stays null unless the
     * array exists and has at least one entry, so callers must handle null as well as a list.
     */
    public static AppInfoBean jsonConverter(JSONObject obj) {
        AppInfoBean bean = new AppInfoBean();
        bean.setIconaddress(JsonFields.getString(obj, "iconaddress"));
        bean.setAddress(JsonFields.getString(obj, "address"));
        bean.setAppname(JsonFields.getString(obj, "appname"));
        bean.setLarge(JsonFields.getString(obj, "large"));
        bean.setAppid(JsonFields.getString(obj, "appid"));
        bean.setLabel(JsonFields.getString(obj, "label"));
        bean.setPackagename(JsonFields.getString(obj, "packagename"));
        bean.setSoftsize(JsonFields.getString(obj, "softsize"));
        bean.setId(JsonFields.getInt(obj, "id"));
        bean.setVersioncode(JsonFields.getString(obj, "versioncode"));
        bean.setVersionname(JsonFields.getString(obj, "versionname"));
        bean.setAmount(JsonFields.getString(obj, "amount"));
        bean.setSoftstt(JsonFields.getString(obj, "softstt"));
        bean.setSubtime(JsonFields.getString(obj, "subtime"));
        bean.setUpdatecontent(JsonFields.getString(obj, "updatecontent"));
        bean.setSum(JsonFields.getLong(obj, "sum"));
        bean.setSoftname(JsonFields.getString(obj, "softname"));
        bean.setProvidername(JsonFields.getString(obj, "providername"));
        bean.setResolution(JsonFields.getString(obj, "resolution"));
        bean.setRatingscale(JsonFields.getString(obj, "ratingscale"));
        bean.setSystemrequire(JsonFields.getString(obj, "systemrequire"));
        bean.setBriefcontent(JsonFields.getString(obj, "briefcontent"));
        bean.setUpdtime(JsonFields.getString(obj, "updtime"));
        bean.setImpor(JsonFields.getString(obj, "impor"));
        bean.setNote(JsonFields.getString(obj, "note"));

        JSONArray preview = obj.optJSONArray("previewaddress");
        if (preview != null && preview.length() > 0) {
            List<String> list = new ArrayList<>();
            int size = preview.length();
            for (int i = 0; i < size; i++) {
                try {
                    // An element that cannot be read is logged and skipped, so the list can be
                    // shorter than the JSON array.
                    list.add(preview.getString(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bean.setPreviewaddress(list);
        }
        return bean;
    }

    /**
     * Same as the two-argument form with "" as the replacement for the literal text "null".
     */
    private String preventNull(String value) {
        return preventNull(value, "");
    }

    /**
     * A Java null always becomes "", while the text "null" in any letter case becomes tp. With tp
     * "x": null gives "", "NULL" gives "x", "abc" stays "abc".
     */
    private String preventNull(String value, String tp) {
        if (value == null) {
            value = "";
        } else if ("null".equalsIgnoreCase(value)) {
            value = tp;
        }

        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class check means a subclass instance is never equal to a plain bean.
        if ((obj == null) || (obj.getClass() != AppInfoBean.class))
            return false;

        AppInfoBean bean = (AppInfoBean) obj;
        //不检查 id 和 icon
        //若这些字段都一样，则认为是同一个应用
        if (versioncode != null ? !versioncode.equals(bean.versioncode) : bean.versioncode != null)
            return false;
        if (appname != null ? !appname.equals(bean.appname) : bean.appname != null) return false;
        if (packagename != null ? !packagename.equals(bean.packagename) : bean.packagename != null)
            return false;
        if (softname != null ? !softname.equals(bean.softname) : bean.softname != null)
            return false;
        return appid != null ? appid.equals(bean.appid) : bean.appid == null;

    }

    /**
     * Returns "" for a null or empty address. Otherwise it encodes as UTF-8, turns each "+" from
     * the encoder into "%20" and then each lowercase "%2b" into "+". If encoding throws, the raw
     * address is returned.
     */
    public String getAddress() {
        String res = address;
        try {
            res = TextUtils.isEmpty(address) ? "" : UrlEncoder.encode(address, "UTF-8");
            // These two replacements must run in this order: swapping them would turn any "+" made
            // by the second step into "%20".
            res = res.replace("+", "%20");
            res = res.replace("%2b", "+");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    public String getAmount() {
        return preventNull(amount);
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getAppname() {
        return preventNull(appname);
    }

    public String getBriefcontent() {
        // The text "null" is replaced with a display string fetched through DisplayUtils, but a
        // Java null still gives "".
        return preventNull(briefcontent, DisplayUtils.getString(2131492933));
    }

    public String getIconaddress() {
        return iconaddress;
    }

    public int getId() {
        return id;
    }

    public String getImpor() {
        return impor;
    }

    public String getLabel() {
        return label;
    }

    public String getLarge() {
        return large;
    }

    public String getNote() {
        return note;
    }

    public String getPackagename() {
        return packagename;
    }

    public List<String> getPreviewaddress() {
        return previewaddress;
    }

    public String getProvidername() {
        return preventNull(providername);
    }

    public String getRatingscale() {
        return ratingscale;
    }

    public String getResolution() {
        return preventNull(resolution);
    }

    public String getSmall() {
        return small;
    }

    public String getSoftname() {
        return preventNull(softname);
    }

    /**
     * 格式化文件大小
     */
    public String getSoftsize() {
        // A value the parser reads as a number is taken as a byte count and formatted for display
        // with the app context. Anything else is shown as it is only if it contains M, m, K or k,
        // such as "12.5M"; text like "N/A" gives "".
        if (!TextUtils.isEmpty(softsize)) {
            long size = NumberParser.parseLong(softsize, -1L);
            // -1 is the parser's fallback, so a stored "-1" also takes the text branch.
            if (size != -1L) {
                return Formatter.formatFileSize(MarketApp.instance, size);
            } else {
                if (softsize.contains("M") || softsize.contains("m") || softsize.contains("K") || softsize.contains("k"))
                    return softsize;
                else
                    return "";
            }
        } else {
            return "";
        }
    }

    public String getSoftstt() {
        return softstt;
    }

    public String getSubid() {
        return subid;
    }

    public String getSubtime() {
        return preventNull(subtime);
    }

    public long getSum() {
        return sum;
    }

    public String getSystemrequire() {
        return preventNull(systemrequire);
    }

    /**
     * 临时变量，不参与实体判等
     */
    public Object getTag() {
        return mTag;
    }

    /**
     * 临时变量，不参与实体判等；为 0 时向任务管理器申请
     */
    public int getTaskId() {
        // Reading the id has a side effect: the first call registers this bean with TaskManager
        // and stores the returned id. If that id is 0, the next call registers again.
        if (taskId == 0) {
            taskId = TaskManager.getInstance().addTask(this);
        }
        return taskId;
    }

    public String getType() {
        return type;
    }

    public String getUpdatecontent() {
        return preventNull(updatecontent);
    }

    public String getUpdid() {
        return updid;
    }

    public String getUpdtime() {
        return preventNull(updtime);
    }

    public int getVerCodeNumber() {
        // Parses the raw versioncode, so null or non-numeric values get whatever
        // NumberParser.parseInt returns for them.
        return NumberParser.parseInt(getVersioncode());
    }

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return preventNull(versionname);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so beans that are equal also hash the same;
        // changing one without the other breaks hash-based collections.
        int result = versioncode != null ? versioncode.hashCode() : 0;
        result = 31 * result + (appname != null ? appname.hashCode() : 0);
        result = 31 * result + (packagename != null ? packagename.hashCode() : 0);
        result = 31 * result + (softname != null ? softname.hashCode() : 0);
        result = 31 * result + (appid != null ? appid.hashCode() : 0);
        return result;
    }

    public boolean isInstalled() {
        // The check runs once per bean, so installs or removals made later are not seen by this
        // instance.
        if (mInstalled == null) {
            mInstalled = PackageUtils.isInstalled(MarketApp.instance, this.packagename);
        }
        return mInstalled;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setBriefcontent(String briefcontent) {
        this.briefcontent = briefcontent;
    }

    public void setIconaddress(String iconaddress) {
        this.iconaddress = iconaddress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImpor(String impor) {
        this.impor = impor;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public void setNote(String note) {
        // Stores "" in place of null or empty, so note is never null after this setter runs.
        this.note = TextUtils.isEmpty(note) ? "" : note;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPreviewaddress(List<String> previewaddress) {
        this.previewaddress = previewaddress;
    }

    public void setProvidername(String providername) {
        this.providername = providername;
    }

    public void setRatingscale(String ratingscale) {
        this.ratingscale = ratingscale;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setSoftname(String softname) {
        this.softname = softname;
    }

    public void setSoftsize(String softsize) {
        this.softsize = softsize;
    }

    public void setSoftstt(String softstt) {
        this.softstt = softstt;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public void setSubtime(String subtime) {
        this.subtime = subtime;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public void setSystemrequire(String systemrequire) {
        this.systemrequire = systemrequire;
    }

    /**
     * 临时变量，不参与实体判等
     */
    public void setTag(Object mTag) {
        this.mTag = mTag;
    }

    public void setTaskId(int taskId) {
        // Setting 0 makes the next getTaskId register the bean with TaskManager again.
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatecontent(String updatecontent) {
        this.updatecontent = updatecontent;
    }

    public void setUpdid(String updid) {
        this.updid = updid;
    }

    public void setUpdtime(String updtime) {
        this.updtime = updtime;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    @Override
    public String toString() {
        // Prints raw field values, so nulls and the text "null" appear as stored, not as the
        // getters would show them.
        return "AppInfoBean{" +
                "small='" + small + '\'' +
                ", softsize='" + softsize + '\'' +
                ", type='" + type + '\'' +
                ", resolution='" + resolution + '\'' +
                ", subid='" + subid + '\'' +
                ", systemrequire='" + systemrequire + '\'' +
                ", briefcontent='" + briefcontent + '\'' +
                ", id=" + id +
                ", versioncode='" + versioncode + '\'' +
                ", appname='" + appname + '\'' +
                ", updid='" + updid + '\'' +
                ", iconaddress='" + iconaddress + '\'' +
                ", address='" + address + '\'' +
                ", softstt='" + softstt + '\'' +
                ", subtime='" + subtime + '\'' +
                ", large='" + large + '\'' +
                ", packagename='" + packagename + '\'' +
                ", softname='" + softname + '\'' +
                ", providername='" + providername + '\'' +
                ", ratingscale='" + ratingscale + '\'' +
                ", appid='" + appid + '\'' +
                ", updtime='" + updtime + '\'' +
                ", appkey='" + appkey + '\'' +
                ", amount='" + amount + '\'' +
                ", updatecontent='" + updatecontent + '\'' +
                ", versionname='" + versionname + '\'' +
                ", sum=" + sum +
                ", previewaddress=" + previewaddress +
                ", mTag=" + mTag +
                ", mInstalled=" + mInstalled +
                ", taskId=" + taskId +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. taskId is written even though it is
        // transient, so a parcelled copy keeps its task number while a serialized one gets 0.
        dest.writeString(this.small);
        dest.writeString(this.softsize);
        dest.writeString(this.type);
        dest.writeString(this.resolution);
        dest.writeString(this.subid);
        dest.writeString(this.systemrequire);
        dest.writeString(this.briefcontent);
        dest.writeInt(this.id);
        dest.writeString(this.versioncode);
        dest.writeString(this.appname);
        dest.writeString(this.updid);
        dest.writeString(this.iconaddress);
        dest.writeString(this.address);
        dest.writeString(this.softstt);
        dest.writeString(this.subtime);
        dest.writeString(this.large);
        dest.writeString(this.label);
        dest.writeString(this.packagename);
        dest.writeString(this.softname);
        dest.writeString(this.providername);
        dest.writeString(this.ratingscale);
        dest.writeString(this.appid);
        dest.writeString(this.updtime);
        dest.writeString(this.appkey);
        dest.writeString(this.amount);
        dest.writeString(this.updatecontent);
        dest.writeString(this.versionname);
        dest.writeLong(this.sum);
        dest.writeStringList(this.previewaddress);
        dest.writeInt(this.taskId);
    }
}
