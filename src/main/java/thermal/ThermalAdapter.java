/*
 * Lists the device's thermal sensors in a RecyclerView, reading them once when the adapter is
 * built. The constructor counts the consecutive /sys thermal_zoneN directories starting at 0. For
 * each zone it reads the type and temp files and scales the raw reading to degrees, keeping one
 * ThermalInfo per usable zone. onCreateViewHolder and onBindViewHolder then show each stored item
 * as a title (the zone type) and a summary (the formatted temperature). Nothing is read again
 * after construction, so the rows show the values from the moment the adapter was created.
 */
package thermal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.MainActivity;
import com.renmebex.systeminfo.R;

import java.io.File;
import java.util.ArrayList;

import util.SystemValueUtils;

public final class ThermalAdapter extends RecyclerView.Adapter {
    /**
     * Untyped list of ThermalInfo, filled only in the constructor; its size is the item count.
     */
    public final ArrayList items;
    public final String unitCelsius;
    public final LayoutInflater inflater;
    /**
     * Format resource that receives the float temperature and the unit string, in that order.
     */
    public final String tempFormat;

    public ThermalAdapter(FragmentActivity context) {
        unitCelsius = context.getString(R.string.unit_celsius_notranslate);
        tempFormat = context.getString(R.string.format_temperature_point_1_notranslate);

        int count = 0;
        // The activity passed in must be a MainActivity, or this cast throws ClassCastException.
        MainActivity context2 = (MainActivity) context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String path;
        // Counting stops at the first missing index. With zones 0, 1 and 3 present, count ends at
        // 2 and zone 3 is never read.
        while (count < Integer.MAX_VALUE) {
            path = String.format("/sys/devices/virtual/thermal/thermal_zone%d", count);
            if (new File(path).exists()) {
                count++;
            } else {
                break;
            }
        }
        ArrayList items = new ArrayList();
        for (int i = 0; i < count; i++) {
            String typePath = String.format("/sys/devices/virtual/thermal/thermal_zone%d/type", i);
            File typeFile = new File(typePath);
            String tempPath = String.format("/sys/devices/virtual/thermal/thermal_zone%d/temp", i);
            File tempFile = new File(tempPath);
            // Zones without a type file or a temp file, or with an empty reading, are skipped
            // without a row.
            if (typeFile.isFile()) {
                String type = SystemValueUtils.readFile(typePath);
                if (tempFile.isFile()) {
                    String reading = SystemValueUtils.readFile(tempPath);
                    if (!TextUtils.isEmpty(reading)) {
                        // Float.parseFloat trims surrounding whitespace but throws
                        // NumberFormatException on non-numeric text, and nothing here catches it.
                        float temp = Float.parseFloat(reading);
                        // Scale the raw reading down to degrees; readings of 10 or less are skipped
                        if (!(temp <= 10)) {
                            // Each decade band is divided so the result falls in [10, 100). For
                            // example, 450 is divided by 10, 4500 by 100 and 45000 by 1000, and
                            // each gives 45.0.
                            if (!(temp < 100)) {
                                if (!(temp < 1000)) {
                                    if (!(temp < 10000)) {
                                        if (!(temp < 100000)) {
                                            // The divisor keeps the same pattern: 500000 divided
                                            // by 10000 gives 50.0. Readings of 100000000 or more
                                            // match no branch and are kept unscaled.
                                            if (temp < 1000000) {
                                                temp /= 10000;
                                            } else if (temp < 10000000) {
                                                temp /= 100000;
                                            } else if (temp < 100000000) {
                                                temp /= 1000000;
                                            }
                                        } else {
                                            temp /= 1000;
                                        }
                                    } else {
                                        temp /= 100;
                                    }
                                } else {
                                    temp /= 10;
                                }
                            }
                            ThermalInfo ti = new ThermalInfo();
                            ti.type = type;
                            ti.temp = temp;
                            items.add(ti);
                        }
                    }
                }
            }
        }
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same layout. The title and summary views are looked up once here
        // and cached on the holder, so binding never searches the view tree.
        View view = inflater.inflate(R.layout.preference_default_item, viewGroup, false);
        TextView title = view.findViewById(android.R.id.title);
        TextView summary = view.findViewById(android.R.id.summary);
        ThermalViewHolder holder = new ThermalViewHolder(view);
        holder.title = title;
        holder.summary = summary;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ThermalInfo item = (ThermalInfo) items.get(i);
        ThermalViewHolder thermalHolder = (ThermalViewHolder) holder;
        thermalHolder.title.setText(item.type);
        // The float is boxed for String.format, which uses the default locale, so the decimal
        // separator can vary by device.
        thermalHolder.summary.setText(String.format(tempFormat, item.temp, unitCelsius));
    }
}
