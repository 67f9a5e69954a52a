// Stands in for the Baidu panorama SDK's lookup result.
package com.baidu.lbsapi.model;

import android.text.TextUtils;

public class BaiduPanoData {
    private final String pid;

    public BaiduPanoData(String pid) {
        this.pid = pid;
    }

    public boolean hasStreetPano() {
        return !TextUtils.isEmpty(pid);
    }

    public String getPid() {
        return pid;
    }
}
