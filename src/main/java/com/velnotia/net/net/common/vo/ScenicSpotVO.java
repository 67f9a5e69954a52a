/*
 * One scenic spot from a search page, with its display text, link, location and the way it opens.
 * Being Serializable lets it travel whole in an Intent or a Bundle.
 */
package com.velnotia.net.net.common.vo;

import com.velnotia.net.net.common.dto.OpenTypeEnum;

import java.io.Serializable;

public class ScenicSpotVO implements Serializable {
    private String title;
    private String url;
    /**
     * All of the spot's tags in one string, as the reply gives them.
     */
    private String tags;
    /**
     * Null when the reply omits it or names a value that OpenTypeEnum lacks.
     */
    private OpenTypeEnum openType;
    private String poster;
    private boolean vip;
    private double latitude;
    private double longitude;
    private String panoId;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public void setOpenType(OpenTypeEnum openType) {
        this.openType = openType;
    }

    public String getPoster() {
        return poster;
    }

    public boolean isVip() {
        return vip;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }

    public String getDescription() {
        return description;
    }
}
