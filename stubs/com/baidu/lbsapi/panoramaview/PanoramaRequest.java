// Stands in for the Baidu panorama SDK's lookup: asks the panorama service for the nearest panorama id.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;

import java.util.Map;

import coord.CoordinateConverter;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanoramaRequest {
    private static PanoramaRequest instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    // Network or service errors read as no panorama.
    public BaiduPanoData getPanoramaInfoByLatLon(double lng, double lat) {
        Map<String, Double> xy = CoordinateConverter.lngLatToXY(lng, lat);
        String url = "http://sv.map.baidu.com/?qt=qsdata&x=" + xy.get("x").intValue() + "&y=" + xy.get("y").intValue() + "&action=1";
        String pid = "";
        try {
            String body = client.newCall(new Request.Builder().url(url).build()).execute().body().string();
            JSONArray content = new JSONObject(body).optJSONArray("content");
            if (content != null && content.length() > 0) {
                pid = content.getJSONObject(0).optString("ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BaiduPanoData(pid);
    }
}
