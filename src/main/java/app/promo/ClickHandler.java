/*
 * Click listener whose kind, fixed at construction, picks one of three actions on its adapter and
 * data. Kind 0 opens the store page for an AppListItem's package. Kind 1 toggles which sensor row
 * of a SensorListAdapter is selected and listened to. Any other kind puts an AppInfo's package
 * name into a PackageListBaseAdapter's query and shows its dialog. Each branch casts the adapter
 * and data to the types it expects.
 */
package app.promo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;

import app.packageinfo.PackageChooserDialogHost;
import app.packagelist.AppInfo;
import app.packagelist.PackageListBaseAdapter;
import app.sensors.SensorListAdapter;
import app.sensors.SensorViewHolder;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object data;

    public ClickHandler(RecyclerView.Adapter adapter, Object data, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
        case 0: {
            final Context ctx = ((NativeAdListAdapter)adapter).activity;
            final String packageName = ((AppListItem)data).packageName;

            try {
                // If the market: link throws, for example when nothing handles that scheme, the
                // same details page is tried over https.
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=".concat(packageName))));
            } catch (Exception e) {
                try {
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
                } catch (ActivityNotFoundException ignore) {
                    Toast.makeText(ctx, ctx.getString(R.string.common_web_browser_not_installed), Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }

        case 1: {
            final SensorViewHolder vh = (SensorViewHolder) data;

            // sid stays -1 unless the holder is attached and its binding adapter is the
            // RecyclerView's own adapter. A click on a detached or nested row therefore changes
            // nothing.
            int sid = -1;
            final RecyclerView rv = (RecyclerView) vh.itemView.getParent();
            if (vh.getBindingAdapter() == null || rv == null) { // not attached
            } else {
                RecyclerView.Adapter rvAdapter = rv.getAdapter();
                if (rvAdapter == null) {
                    // do nothing
                } else {
                    final int adapterPosition = vh.getAbsoluteAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION || vh.getBindingAdapter() != rvAdapter) {
                    } else {
                        sid = adapterPosition;
                    }
                }
            }

            // Clicking the selected row clears the selection to -1 and redraws that row. Clicking
            // row 5 while row 2 is selected sets the selection to 5, registers the sensor at index
            // 5 of adItems, then redraws rows 2 and 5.
            if (sid != -1) {
                SensorListAdapter sensorAdapter = (SensorListAdapter) adapter;

                RecyclerView.Adapter ob = sensorAdapter;

                // The old selection is read before anything changes so its row can be redrawn, and
                // the active sensor is unregistered in both branches.
                final int lastCheckedPosition = sensorAdapter.selectedPosition;
    
                if (sensorAdapter.sensor != null) {
                    sensorAdapter.sensorManager.unregisterListener(sensorAdapter.listener, sensorAdapter.sensor);
                    sensorAdapter.sensor = null;
                }
                // Check previous before change
                if (lastCheckedPosition == sid) {
                    sensorAdapter.selectedPosition = -1;
                    ob.notifyItemRangeChanged(lastCheckedPosition,1, null);
                } else {
                    sensorAdapter.selectedPosition = sid;

                    sensorAdapter.registerSensor((Sensor) sensorAdapter.adItems.get(sid));

                    if (lastCheckedPosition != -1) {
                        ob.notifyItemRangeChanged(lastCheckedPosition,1, null);
                    }

                    ob.notifyItemRangeChanged(sid,1,null);
                }
            }
            break;
        }

        default: {
            // The query is set and the dialog is shown while holding the adapter's lock, so other
            // code that locks the same adapter sees both steps together.
            synchronized ((PackageListBaseAdapter) adapter) {
                RecyclerView.Adapter ap = adapter;
                PackageListBaseAdapter pl = (PackageListBaseAdapter) ap;
                String defaultPackage = ((AppInfo) data).packageName;
                pl.query = defaultPackage;
        
                ((PackageChooserDialogHost) ap).showDialog();
            }
            break;
        }
        }
    }
    
}
