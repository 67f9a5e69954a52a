// Stands in for the Baidu location SDK's fix, made from an Android Location (speed in m/s); no fix reads Double.MIN_VALUE.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final Location location;

    BDLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location == null ? Double.MIN_VALUE : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? Double.MIN_VALUE : location.getLongitude();
    }

    public float getSpeed() {
        return location == null ? 0 : location.getSpeed();
    }

    public double getAltitude() {
        return location == null ? 0 : location.getAltitude();
    }

    public float getRadius() {
        return location == null ? 0 : location.getAccuracy();
    }

    // A GPS fix carries no address.
    public String getCity() {
        return null;
    }
}
