/*
 * Holds map zoom limits and request URL templates, and builds place-search and street-view URLs
 * from runtime settings. The two search builders prefer a template from AppConfigHolder.mapConfig
 * and fall back to the constants in this class. The street-view builder composes the address of a
 * local asset page and adds a server parameter, read first from the CacheUtils config and then
 * from the same mapConfig. All methods are static and read shared global configuration on each
 * call, so their results follow whatever that configuration holds at call time.
 */
package com.velnotia.jjdt.bean;

import android.text.TextUtils;

import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.constants.SysConfigEnum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import config.MapUrlConfig;

import config.AppConfigHolder;

public class Constant {
    //最大缩放(3D)
    public static final float MARS_3D_MAX_ZOOM = 14f;
    //最大缩放
    public static final float MAX_ZOOM = 18f;
    //重置时地图缩放
    public static final float RESET_ZOOM = 15f;

    //最大世界地图
    public static final float MAX_WORLD_ZOOM = 8;
    //重置世界地图
    public static final float RESET_WORLD_ZOOM = 7f;


    /**
     * String.format places the key where %s sits in the template, as given and with no URL
     * encoding. A null or empty configured template falls back to the built-in world template.
     * Example: the key "park" with a template ending in query=%s yields query=park.
     */
    public static String getBaiduWorldSearchUrl(String key){
        MapUrlConfig mapConfig = AppConfigHolder.mapConfig;
        if(mapConfig!=null&&!TextUtils.isEmpty(mapConfig.worldSearchUrl)){
            return  String.format(AppConfigHolder.mapConfig.worldSearchUrl,key);
        }
        return String.format (BAIDU_WORLD_SEARCH_URL,key);
    }

    /**
     * Makes the same choice as the world variant but reads domesticSearchUrl and falls back to the
     * domestic constant. A configured template without %s comes back unchanged, since
     * String.format ignores extra arguments.
     */
    public static String getBaiduDomesticSearchUrl(String key){
        MapUrlConfig mapConfig = AppConfigHolder.mapConfig;
        if(mapConfig!=null&&!TextUtils.isEmpty(mapConfig.domesticSearchUrl)){
            return  String.format(AppConfigHolder.mapConfig.domesticSearchUrl,key);
        }
        return String.format (BAIDU_DOMESTIC_SEARCH_URL,key);
    }
//百度国外查询地址
    public final static String BAIDU_WORLD_SEARCH_URL = "http://api.map.baidu.com/place_abroad/v1/suggestion?query=%s&region=全球&output=json&ak=YOUR_BAIDU_AK";
    //百度国内查询地址
    public final static String BAIDU_DOMESTIC_SEARCH_URL = "http://api.map.baidu.com/place/v2/suggestion?query=%s&region=全国&output=json&page_size=20&ak=YOUR_BAIDU_AK";
    //百度位置信息查询地址
    public final static String BAIDU_LOCATION_URL = "http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1";
    //百度街景地址
    public final static String BAIDU_STREET_URL = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=";
    //百度街景截图URL
    public final static String BAIDU_STREET_THUMBNAIL_URL = "http://api.map.baidu.com/panorama/v2?ak=%s&width=512&height=256&location=%s,%s&fov=180&mcode=%s;%s";


    /**
     * google街景服务器地址(URL编码)，未配置时返回空串
     */
    public static String getGoogleStreetIp(){
        try {
            SysConfigEnum serverKey = SysConfigEnum.MAPVR_STREETVIEW_SERVER;
            // The cached server setting wins over mapConfig.streetServerIp, which is read only
            // when the cached value is null or empty.
            if(!TextUtils.isEmpty(CacheUtils.getConfig(serverKey))){
                // The value is encoded because getGoogleStreetUrl appends it as a query parameter;
                // characters such as : and / become percent escapes.
                return URLEncoder.encode(CacheUtils.getConfig(serverKey), "UTF-8");
            }else{
                MapUrlConfig mapConfig = AppConfigHolder.mapConfig;
                if(mapConfig!=null&&!TextUtils.isEmpty(mapConfig.streetServerIp)){
                    return URLEncoder.encode(AppConfigHolder.mapConfig.streetServerIp, "UTF-8");
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this catch is not expected to run. If it
            // did, the method would fall through and return the empty string.
            e.printStackTrace();
        }
        // An empty string means neither source has a value, and getGoogleStreetUrl then adds no
        // server parameter.
        return "";
    }

    /*** google街景URL
     * @param lat    纬度
     * @param lng    经度
     * @param panoId 全景ID
     */
    public static String getGoogleStreetUrl(double lat, double lng, String panoId) {
        // Builds the address of a page bundled in the app's assets. lng and lat are appended in
        // Double's default text form, so 116.4 and 39.9 give longitude=116.4&latitude=39.9.
        String url = "file:///android_asset/web/panorama/google.html?longitude="+ lng +"&latitude="+ lat;
        // panoId is appended as given, and only when it is not empty.
        if(!TextUtils.isEmpty(panoId)){
            url+="&panoId="+panoId;
        }
        // getGoogleStreetIp runs twice, once for the test and once for the append, so both config
        // reads happen on each call.
        if(!TextUtils.isEmpty(getGoogleStreetIp())){
            url+="&server="+ getGoogleStreetIp();
        }
        return url;
    }
}
