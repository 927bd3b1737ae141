/*
 * Feeds readings from the one registered sensor into the adapter and asks it to redraw only the
 * expanded row.
 */
package app.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class SensorChangeListener implements SensorEventListener {
    public final SensorListAdapter adapter;
    public SensorChangeListener(SensorListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        SensorListAdapter adapter = this.adapter;
        // Events are dropped when no row is expanded or when they come from a sensor other than
        // the one currently registered.
        if (adapter.selectedPosition == -1 || event.sensor != adapter.sensor) {
            return;
        }
        adapter.values = event.values.clone();
        // This payload lets the adapter refresh only the live values of this row.
        adapter.notifyItemRangeChanged(adapter.selectedPosition, 1, adapter.liveValuesPayload);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
