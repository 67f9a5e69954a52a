/*
 * Opens a driving route to a named point in Amap, Baidu Maps or Tencent Maps through each app's
 * URI scheme, with the intent bound to that app's package. startActivity throws when the app is
 * missing, so check with the matching isInstalled method first. Points arrive in Baidu's
 * coordinates; toGcj02 converts them for the two apps that need it.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * Route to a point in an installed map app. Points are Baidu coordinates (bd09ll); Amap and
 * Tencent take GCJ-02, so those two get the point converted.
 */
public class MapNavigator {
    private static final String AMAP = "com.autonavi.minimap";
    private static final String BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String TENCENT_MAP = "com.tencent.map";

    public static boolean isAmapInstalled(Context context) {
        return isInstalled(context, AMAP);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isInstalled(context, TENCENT_MAP);
    }

    public static void navigateByAmap(Context context, LatLng point, String name) {
        double[] gcj = toGcj02(point);
        // dev=0 tells Amap the coordinates are already in GCJ-02, and t=0 asks for driving.
        start(context, AMAP, "amapuri://route/plan/?dlat=" + gcj[0] + "&dlon=" + gcj[1]
                + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
    }

    public static void navigateByBaiduMap(Context context, LatLng point, String name) {
        // Baidu takes the bd09ll point unchanged, declared through coord_type; src names the
        // calling app.
        start(context, BAIDU_MAP, "baidumap://map/direction?destination=latlng:" + point.latitude + ","
                + point.longitude + "|name:" + Uri.encode(name) + "&coord_type=bd09ll&mode=driving&src="
                + context.getPackageName());
    }

    public static void navigateByTencentMap(Context context, LatLng point, String name) {
        double[] gcj = toGcj02(point);
        // Uri.encode keeps a name containing spaces or "&" from breaking the query.
        start(context, TENCENT_MAP, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name)
                + "&tocoord=" + gcj[0] + "," + gcj[1] + "&referer=" + context.getPackageName());
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException for an app that is not installed; on Android 11 and
            // later it also does so for apps hidden by package visibility, unless the manifest
            // declares them.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void start(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage stops the system from offering some other app that handles the same scheme.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    // bd09ll to GCJ-02, returned as {latitude, longitude}
    private static double[] toGcj02(LatLng point) {
        // Removes Baidu's fixed offsets of 0.0065 in longitude and 0.006 in latitude before the
        // polar step.
        double x = point.longitude - 0.0065, y = point.latitude - 0.006;
        // Works in polar form: z is the distance and theta the angle, each nudged by a small sine
        // or cosine term. Near 39.915, 116.404 the result is about 0.006 lower in latitude and
        // 0.0065 lower in longitude, plus corrections under a thousandth of a degree.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
