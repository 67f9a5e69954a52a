package coord;

import java.util.HashMap;
import java.util.Map;

/**
 * Spherical Mercator projection: longitude/latitude in degrees to x/y in metres.
 */
public class CoordinateConverter {
    private static final double EARTH_RADIUS = 6378137;

    /**
     * For example, lng 180 gives x = 6378137 × π ≈ 20037508 m, and lat 0 gives y = 0. y grows
     * without bound as lat approaches ±90.
     */
    public static Map<String, Double> lngLatToXY(double lng, double lat) {
        Map<String, Double> xy = new HashMap<>();
        xy.put("x", EARTH_RADIUS * Math.toRadians(lng));
        xy.put("y", EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
        return xy;
    }
}
