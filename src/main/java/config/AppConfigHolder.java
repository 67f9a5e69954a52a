/*
 * Reads a JSON file from the app assets when load runs and keeps its values in static fields.
 * ready is set only after the whole file has parsed, so callers should check isReady before
 * trusting the values. On failure the error is only logged, and the fields and ready keep what
 * they had.
 */
package config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app settings shipped in assets/app_config.json: the map number text, whether it shows, and
 * optional map service addresses.
 */
public class AppConfigHolder {
    public static MapUrlConfig mapConfig;
    private static String mapNo;
    private static boolean mapNoVisible;
    private static boolean ready;

    public static synchronized void load(Context context) {
        try (InputStream in = context.getAssets().open("app_config.json")) {
            // The \\A delimiter makes next() return the whole stream as one token; an empty file
            // throws and leaves ready unchanged.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // optString gives "" and optBoolean gives false for a missing key, so absent addresses
            // come out empty, not null.
            mapNo = json.optString("mapNo");
            mapNoVisible = json.optBoolean("showMapNo");
            MapUrlConfig config = new MapUrlConfig();
            config.worldSearchUrl = json.optString("worldSearchUrl");
            config.domesticSearchUrl = json.optString("domesticSearchUrl");
            config.streetServerIp = json.optString("streetServerIp");
            // The config is published only after every field is filled.
            mapConfig = config;
            ready = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static String getMapNo() {
        return mapNo;
    }

    public static boolean showMapNo() {
        return mapNoVisible;
    }
}
