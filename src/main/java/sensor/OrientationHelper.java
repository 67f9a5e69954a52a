/*
 * Forwards the azimuth, the first value of each orientation sensor event, to one listener while
 * this object is registered with the sensor manager. start() registers only when the device has an
 * orientation sensor, and stop() unregisters this object from every sensor it listens to. The
 * listener can be set or replaced at any time.
 */
package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the azimuth from the orientation sensor between start() and stop().
 */
public class OrientationHelper implements SensorEventListener {
    private final SensorManager sensorManager;
    private OrientationListener listener;

    public OrientationHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events that arrive before a listener is set are dropped.
        if (listener != null) {
            listener.onOrientationChanged(event.values[0]);
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OrientationListener {
        void onOrientationChanged(float azimuth);
    }
}
