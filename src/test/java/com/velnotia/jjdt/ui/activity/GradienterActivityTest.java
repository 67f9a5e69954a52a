/*
 * Checks the level screen against a simulated orientation sensor, both the angle labels and the
 * circles its level view draws. open adds an orientation sensor to the shadow SensorManager before
 * MainActivity is built. It then clicks the level button and waits until the level view has a
 * non-zero width. tilt sends one pitch and roll reading to every registered listener. assertBubble
 * renders the view into an off-screen bitmap canvas and inspects the circles the shadow canvas
 * recorded.
 */
package com.velnotia.jjdt.ui.activity;

import static com.velnotia.jjdt.ui.activity.PanoramaListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSensor;

public class GradienterActivityTest extends AppTestSupport {
    /**
     * Expected paint colours as opaque ARGB ints, compared directly with Paint.getColor.
     */
    private static final int GREEN = 0xFF43A047, BLUE = 0xFF1E88E5, RED = 0xFFE53935;

    @Test
    public void levelButtonOpensTheLevel_andATiltShowsItsAngles() {
        GradienterActivity level = open();
        assertEquals("水平仪", text(level, R.id.tvTitle));
        // Pitch 10.4 and roll 20.6: the horizontal label should show the roll negated and rounded
        // (20.6 becomes -21°), and the vertical label the pitch rounded (10.4 becomes 10°).
        tilt(10.4f, 20.6f);
        assertEquals("-21°", text(level, R.id.tvHorz));
        assertEquals("10°", text(level, R.id.tvVert));
    }

    @Test
    public void bubbleIsCentreColouredWhenLevel_movesAgainstTheRoll_andStopsAtTheLimit() {
        View view = open().findViewById(R.id.mLevelView);
        tilt(0f, 0f);
        // Flat: the bubble sits at (140, 140), and both the bubble and the limit circle use the
        // blue paint.
        assertBubble(view, 140, 140, BLUE, BLUE);
        tilt(0f, -90f);
        // A roll of -90 moves the bubble to x 130 with y unchanged, the bubble turns green and the
        // limit circle red.
        assertBubble(view, 130, 140, GREEN, RED);
        tilt(180f, -90f);
        // A pitch of 180 on top of the same roll gives the identical drawing, so the bubble stays
        // at the limit instead of moving further.
        assertBubble(view, 130, 140, GREEN, RED);
    }

    private static GradienterActivity open() {
        consent();
        // tilt looks the sensor up with getDefaultSensor, which finds only sensors registered on
        // the shadow; without this line the event would carry a null sensor.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivLevelView).performClick();
        GradienterActivity level = next(main, GradienterActivity.class);
        // assertBubble sizes its bitmap from the view, and Bitmap.createBitmap rejects a zero
        // width, so layout must have finished first.
        waitUntil(() -> level.findViewById(R.id.mLevelView) != null && level.findViewById(R.id.mLevelView).getWidth() > 0);
        return level;
    }

    private static void tilt(float pitch, float roll) {
        // The value array follows the orientation sensor layout of azimuth, pitch, roll; azimuth
        // is always 0 here.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors().getDefaultSensor(Sensor.TYPE_ORIENTATION), new float[] {0f, pitch, roll}).build());
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static void assertBubble(View view, float x, float y, int colour, int limitColour) {
        // A fresh bitmap-backed canvas means the shadow records only the circles from this one
        // draw call.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // Exactly three circles per draw: index 0 is checked as the limit circle (colour only) and
        // index 2 as the bubble (centre, radius 20, colour); the middle one is not inspected.
        assertEquals(3, drawn.getCirclePaintHistoryCount());
        ShadowCanvas.CirclePaintHistoryEvent limit = drawn.getDrawnCircle(0), bubble = drawn.getDrawnCircle(2);
        assertEquals(limitColour, limit.paint.getColor());
        assertEquals(x, bubble.centerX, 0f);
        assertEquals(y, bubble.centerY, 0f);
        assertEquals(20f, bubble.radius, 0f);
        assertEquals(colour, bubble.paint.getColor());
    }
}
