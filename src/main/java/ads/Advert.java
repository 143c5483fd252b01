/*
 * Holds one advert entry read from a JSON object, with most values kept as strings exactly as
 * received. fromJson builds an instance or returns null if anything goes wrong. compareTo orders
 * adverts by numeric weight, highest first, which is the order Collections.sort gives callers. The
 * drawable field is not set here and is left for whoever loads the image.
 */
package ads;

import android.graphics.drawable.Drawable;

import org.json.JSONObject;

public class Advert implements Comparable{

    public String asId;
    public String adId;
    public String contentType;
    public String weight;
    public String interactiveMode;
    public String interactiveUrl;//互动的地址
    public String type;
    public String content;
    public String name;
    public String startTime;
    public String endTime;
    public String sound;

    public boolean activated;

    public Drawable drawable;

    /**
     * Keys read with getString must be present, because a missing key throws and the method then
     * returns null. actStt, sound and contentType are read with optString and default to an empty
     * string. A null json also gives null.
     */
    public static Advert fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Advert advert = null;
        try {
            advert = new Advert();
            advert.asId = json.getString("asId");
            advert.adId = json.getString("adId");
            advert.weight = json.getString("weight");
            String skip = json.getString("skip");
            advert.interactiveMode = json.getString("interactiveMode");
            advert.type = json.getString("type");
            advert.content = json.getString("content");
            advert.interactiveUrl = json.getString("interactiveUrl");
            String updTime = json.getString("updTime");
            advert.name = json.getString("name");
            String closeStt = json.getString("closeStt");
            advert.startTime = json.getString("startTime");
            advert.endTime = json.getString("endTime");
            String describe = json.getString("describe");
            String actStt = json.optString("actStt");
            // Only the exact string "1" activates the advert, so a missing actStt leaves it
            // inactive.
            advert.activated = "1".equals(actStt);
            advert.sound = json.optString("sound");
            advert.contentType = json.optString("contentType");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return advert;
    }

    @Override
    public int compareTo(Object o) {
        int ret = 0;
        Advert a = (Advert) o;

        try {
            ret = Integer.parseInt(a.weight) - Integer.parseInt(weight);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public String toString() {
        return "Advert{" +
                "asId='" + asId + '\'' +
                ", adId='" + adId + '\'' +
                ", contentType='" + contentType + '\'' +
                ", weight='" + weight + '\'' +
                ", interactiveMode='" + interactiveMode + '\'' +
                ", interactiveUrl='" + interactiveUrl + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
