/*
 * Models one list row of promoted apps. HotAppInfo holds the HotApp entries plus a type string
 * that selects adapter view type 0 for marketing rows and 1 for all others. A HotApp is filled
 * field by field, through the full constructor or from a JSON object, and sorts by numeric weight
 * with the highest first.
 */
package com.auto.market.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

import util.JsonUtils;

public class HotAppInfo implements MultiItemEntity {

    /**
     * One promoted entry. Its fields are all strings, so numeric meaning such as weight is applied
     * only when compareTo parses it.
     */
    public static class HotApp implements Comparable<HotApp>{
        // 自然流量
        public static final String DEFAULT = "default";
        // 营销流量
        public static final String MARKETING = "marketing";

        /**
         * Holds the image URL. setImgUrl and getImgUrl read and write this field, and createbyJson
         * fills it from the JSON key content.
         */
        private String content;

        private String type;

        /**
         * Stored as text, and used for ordering only when every character is an ASCII digit.
         */
        private String weight;

        private String interactiveMode;

        /**
         * Filled by createbyJson from the JSON key interactiveUrl, not interactiveContent.
         */
        private String interactiveContent;

        private String adStt;

        private String startTime;

        private String endTime;

        public String getName() {
            return name;
        }

        /**
         * Set only by the full constructor or setName. createbyJson never reads it and toString
         * does not print it.
         */
        private String name;

        private String adId;

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInteractiveMode() {
            return interactiveMode;
        }

        public void setInteractiveMode(String interactiveMode) {
            this.interactiveMode = interactiveMode;
        }

        public String getInteractiveContent() {
            return interactiveContent;
        }

        public void setInteractiveContent(String interactiveContent) {
            this.interactiveContent = interactiveContent;
        }

        public String getAdStt() {
            return adStt;
        }

        public void setAdStt(String adStt) {
            this.adStt = adStt;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setImgUrl(String content){
            this.content = content;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl(){
            return content;
        }

        /**
         * Reads nine keys, each through JsonUtils.optStringOrNull, and stores whatever that
         * returns unchanged. name stays unset, and the JSON keys content and interactiveUrl go to
         * the image URL and interactiveContent.
         */
        public static HotApp createbyJson(JSONObject jo){
            HotApp hotApp = new HotApp();

            hotApp.setImgUrl(JsonUtils.optStringOrNull(jo, "content"));
            hotApp.setType(JsonUtils.optStringOrNull(jo, "type"));
            hotApp.setWeight(JsonUtils.optStringOrNull(jo,"weight"));
            hotApp.setInteractiveMode(JsonUtils.optStringOrNull(jo,"interactiveMode"));
            hotApp.setInteractiveContent(JsonUtils.optStringOrNull(jo,"interactiveUrl"));
            hotApp.setAdId(JsonUtils.optStringOrNull(jo,"adId"));
            hotApp.setAdStt(JsonUtils.optStringOrNull(jo,"adStt"));
            hotApp.setStartTime(JsonUtils.optStringOrNull(jo,"startTime"));
            hotApp.setEndTime(JsonUtils.optStringOrNull(jo,"endTime"));

            return hotApp;
        }

        @Override
        public String toString() {
            // The image URL is printed under the label imgUrl, and name is left out.
            return "HotApp{" +
                    "imgUrl='" + content + '\'' +
                    ", type='" + type + '\'' +
                    ", weight='" + weight + '\'' +
                    ", interactiveMode='" + interactiveMode + '\'' +
                    ", interactiveContent='" + interactiveContent + '\'' +
                    ", adStt='" + adStt + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", adId='" + adId + '\'' +
                    '}';
        }

        /**
         * The parameter order is content, name, type, weight, interactiveMode, interactiveContent,
         * adId, adStt, startTime, endTime. Since every argument is a String, a caller that swaps
         * two of them still compiles but stores the values in the wrong fields.
         */
        public HotApp(String content, String name, String type, String weight, String interactiveMode, String interactiveContent, String adId, String adStt, String startTime, String endTime) {
            this.content = content;
            this.type = type;
            this.weight = weight;
            this.interactiveMode = interactiveMode;
            this.interactiveContent = interactiveContent;
            this.adId = adId;
            this.adStt = adStt;
            this.startTime = startTime;
            this.endTime = endTime;
            this.name = name;

        }

        /**
         * Used by createbyJson, which fills the fields afterwards through the setters.
         */
        public HotApp(){

        }

        // Higher numeric weight sorts first; non-numeric weights compare as equal.
        @Override
        public int compareTo(HotApp o) {
            String weight1 = this.getWeight();
            // The pattern is compiled on every call. matches requires the whole string to be
            // digits, so a sign, spaces or decimals make the weight count as non-numeric.
            if(weight1 != null && Pattern.compile("[0-9]+").matcher(weight1).matches()){
                String weight2 = o.getWeight();
                if(weight2 != null && Pattern.compile("[0-9]+").matcher(weight2).matches()){
                    int diff = Integer.valueOf(this.getWeight()).intValue() - Integer.valueOf(o.getWeight()).intValue();
                    if(diff > 0){
                        return -1;
                    }else if (diff < 0){
                        return 1;
                    }else {
                        return 0;
                    }
                }else {
                    return 0;
                }
            }
            return 0;
        }
    }

    /**
     * Null until setHotApps is called, and the list is stored by reference.
     */
    private List<HotApp> hotApps;
    /**
     * Fixed at construction. getItemType calls equals on it, so it must not be null.
     */
    private final String sType;

    public HotAppInfo(String sType) {
        this.sType = sType;
    }

    public List<HotApp> getHotApps() {
        return hotApps;
    }

    public void setHotApps(List<HotApp> hotApps) {
        this.hotApps = hotApps;
    }

    /**
     * The literal marketing matches HotApp.MARKETING, so a type of default, or any other string,
     * maps to 1.
     */
    @Override
    public int getItemType() {
        // marketing 为营销位类型，其余的都为普通流量
        return sType.equals("marketing") ? 0 : 1;
    }
}
