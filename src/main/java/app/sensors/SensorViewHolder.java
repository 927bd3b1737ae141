/*
 * Holds the views of one sensor row, filled in by SensorListAdapter.onCreateViewHolder rather than
 * by its own constructor.
 */
package app.sensors;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import views.SensorAxisRowHolder;

public final class SensorViewHolder extends RecyclerView.ViewHolder {
    public TextView nameTxt;
    public TextView vendorTxt;
    public TextView versionTxt;
    public TextView typeTxt;
    public TextView maxRangeTxt;
    public TextView resolutionTxt;
    public TextView powerTxt;
    /**
     * Hides the inherited itemView and stays null until the adapter assigns it.
     */
    public View itemView;
    public ImageView expandIcon;
    public View liveContainer;
    public TextView liveStatusTxt;
    public SensorAxisRowHolder axisViews[];
    public SensorViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
