/*
 * Exercises SensorListFragment against sensors registered in the shadowed SensorManager. The first
 * test checks that rows are sorted by name. Tapping a row should register a listener and expand a
 * live area that fills from sensor events, and a second tap should unregister it and collapse the
 * area. The second test uses the host's lifecycle controller to show that pausing drops the
 * listener and resuming restores it. Rows are read through the RecyclerView's view holders, so a
 * lookup must be repeated after anything that can rebind them.
 */
package com.renmebex.systeminfo.hardware.sensors;

import static com.renmebex.systeminfo.hardware.HardwareScreens.controller;
import static com.renmebex.systeminfo.hardware.HardwareScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorListFragmentTest {
    /**
     * Robolectric gives each test a fresh application, so sensors added through this manager never
     * carry over to another test.
     */
    public final SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

    /**
     * Registers the sensor with the shadow manager so the fragment lists it. The sensor is
     * returned so that a test can send events from it.
     */
    public Sensor sensor(int type, String name, float range) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        shadowOf(sensor).setMaximumRange(range);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    public String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSortedSensorsAndShowsLiveValuesOfTheTappedOne() {
        // Light is added before Accelerometer, so seeing Accelerometer at position 0 shows the
        // list is sorted by name, not by insertion order.
        sensor(Sensor.TYPE_LIGHT, "Light", 1000f);
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer", 19.6f);
        SensorListFragment fragment = open(new SensorListFragment());
        RecyclerView list = fragment.rootView.findViewById(R.id.sensor_list_recycler_view);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Accelerometer", text(first, R.id.sensor_list_item_name_txt));
        // The maximum range is shown as its plain float value.
        assertEquals("19.6", text(first, R.id.sensor_list_item_max_range_txt));
        assertEquals("Light", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.sensor_list_item_name_txt));

        // The click registers the listener and expands the row; after idling, the holder at
        // position 0 may be rebound, so its view is fetched again.
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        first = list.findViewHolderForAdapterPosition(0).itemView;
        // Until the first event arrives, the expanded row shows a waiting status.
        assertEquals("Waiting for data…", text(first, R.id.sensor_list_item_live_status_txt));

        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 9.81f, -4.9f}).build());
        shadowOf(Looper.getMainLooper()).idle();
        View y = first.findViewById(R.id.sensor_list_item_axis_y);
        assertEquals("Y", text(y, R.id.sensor_axis_label));
        assertEquals("9.81", text(y, R.id.sensor_axis_value_txt));
        // 501 matches 9.81 / 19.6 = 0.5005 of the sensor's maximum range on a scale of 1000.
        assertEquals(501, ((ProgressBar) y.findViewById(R.id.sensor_axis_progress)).getProgress());

        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener the adapter registered is gone after the second click, and the live area is
        // hidden again.
        assertFalse(shadowOf(sensorManager).hasListener(fragment.adapter.listener));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.sensor_list_item_live_container).getVisibility());
    }

    @Test
    public void leavingTheScreenStopsListeningAndComingBackResumes() {
        sensor(Sensor.TYPE_LIGHT, "Light", 1000f);
        SensorListFragment fragment = open(new SensorListFragment());
        RecyclerView list = fragment.rootView.findViewById(R.id.sensor_list_recycler_view);
        // The listener is checked straight after the click, with no looper idle in between.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(shadowOf(sensorManager).hasListener(fragment.adapter.listener));
        // controller drives the host opened by open(), so pausing it pauses the fragment too.
        controller.pause();
        assertFalse(shadowOf(sensorManager).hasListener(fragment.adapter.listener));
        controller.resume();
        assertTrue(shadowOf(sensorManager).hasListener(fragment.adapter.listener));
    }
}
