/*
 * Mutable holder for one ranking section: title, title id, icon, background and gradient colors, a
 * type code and the list of AppInfo entries. Every setter except setBgColor returns this, so calls
 * can be chained.
 */
package com.auto.market.bean;

import java.util.List;

public class RankAppInfo {
    public int typeCode;//类型
    public String bgColor;
    public int titleId;
    public String title;
    public String titleIcon;
    public String startColor;
    public String endColor;
    /**
     * Stored as the given reference with no copy; the getter returns the same list, which may be
     * null.
     */
    public List<AppInfo> rankAppInfos;

    public String getBgColor() {
        return bgColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public List<AppInfo> getRankAppInfos() {
        return rankAppInfos;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getTypeCode() {
        return typeCode;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain.
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public RankAppInfo setEndColor(String endColor) {
        this.endColor = endColor;
        return this;
    }

    public RankAppInfo setRankAppInfos(List<AppInfo> rankAppInfos) {
        this.rankAppInfos = rankAppInfos;
        return this;
    }

    public RankAppInfo setStartColor(String startColor) {
        this.startColor = startColor;
        return this;
    }

    public RankAppInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public RankAppInfo setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
        return this;
    }

    public RankAppInfo setTitleId(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public RankAppInfo setTypeCode(int typeCode) {
        this.typeCode = typeCode;
        return this;
    }
}
