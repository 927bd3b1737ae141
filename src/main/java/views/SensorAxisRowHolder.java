package views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmebex.systeminfo.R;

/**
 * The views of one live-value row of an expanded sensor (layout sensor_axis_row): label, value
 * and a bar.
 */
public final class SensorAxisRowHolder {
    public final View root;
    public final TextView label;
    public final TextView value;
    public final ProgressBar progress;

    public SensorAxisRowHolder(View root) {
        this.root = root;
        this.label = root.findViewById(R.id.sensor_axis_label);
        this.value = root.findViewById(R.id.sensor_axis_value_txt);
        this.progress = root.findViewById(R.id.sensor_axis_progress);
    }
}
