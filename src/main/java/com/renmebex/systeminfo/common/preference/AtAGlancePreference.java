/*
 * Shows a non-selectable summary card with four usage gauges (CPU, RAM, storage, battery) and
 * seven labelled info rows, all fed from public fields. Callers set the fields and call refresh,
 * which rebinds; onBindViewHolder then finds the gauge views, stores them in fields, and passes
 * each usage through updateGauge and each string through setRow. The gauge fields stay null until
 * the first bind, so updateGauge returns false if it is called earlier. Usage values are fractions
 * that go through UsageFormat.clamp before display.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.GaugeView;

import java.util.Locale;

import androidx.preference.PreferenceViewHolder;

import usage.UsageFormat;

import colors.ColorResolver;

public class AtAGlancePreference extends Preference {

    /**
     * Usage fractions for the gauges; a null value puts dashText on the ring.
     */
    public Float cpuUsage;
    public Float ramUsage;
    public Float storageUsage;

    /**
     * Captions under the RAM and storage gauges; the CPU gauge is given no caption.
     */
    public String ramText;
    public String storageText;

    public Float batteryUsage;
    public String batteryText;

    public String androidVersion;
    public String securityPatch;
    public String processor;
    public String cores;
    public String totalRam;
    public String totalStorage;
    public String resolution;

    /**
     * Placeholder for missing values; only the two-argument constructor reads it from a resource.
     */
    public String dashText;
    /**
     * Gauge views from the latest bind, kept so updateGauge can redraw them.
     */
    public GaugeView cpuGauge;
    public GaugeView ramGauge;
    public GaugeView storageGauge;
    public GaugeView batteryGauge;

    public AtAGlancePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The info rows start as empty strings, so setRow always receives a string even if a row
        // was never set.
        androidVersion = "";
        securityPatch = "";
        processor = "";
        cores = "";
        totalRam = "";
        totalStorage = "";
        resolution = "";
        setLayoutResource(R.layout.preference_at_a_glance);
        // The card only displays data, so taps on it do nothing.
        if (isSelectable()) {
            setSelectable(false);
        }
        dashText = context.getString(R.string.value_dash_notranslate);
    }

    public AtAGlancePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /**
     * Fills one info row's label and value; a row that is missing from the layout (null parent) is
     * skipped.
     */
    public static void setRow(View parent, int labelResId, String value) {
        if (parent == null) return;
        TextView label = (TextView) parent.findViewById(R.id.glance_row_label);
        TextView val   = (TextView) parent.findViewById(R.id.glance_row_value);
        label.setText(labelResId);
        val  .setText(value);
    }
    /**
     * Lets the colour helper treat an unknown usage as 0.
     */
    public static float orZero(Float v) { return v == null ? 0f : v; }
    /**
     * Returns false and leaves the gauge untouched when it is null (not bound yet).
     * The value 0.456 becomes 45.6, which rounds to "46%". Locale.US keeps the digits ASCII.
     */
    public final boolean updateGauge(GaugeView gauge, Float value, String textOverride, int color) {
        if (gauge == null) return false;
        gauge.setColor(color);
        String ring = value == null
                ? dashText
                : String.format(Locale.US, "%d%%", Math.round(UsageFormat.clamp(value) * 100f));
        // The gauge keeps the clamped value, or null, and the invalidate call below redraws it
        // from these fields.
        gauge.value = value == null ? null : Float.valueOf(UsageFormat.clamp(value));
        // ring is null only when value and dashText are both null, and in that case the text falls
        // back to empty.
        gauge.valueText = ring == null ? "" : ring;
        gauge.captionText = textOverride;
        gauge.invalidate();
        return true;
    }


    /** Rebinds the card, so every value set since the last bind is shown. */
    public final void refresh() {
        notifyChanged();
    }

    /**
     * Returns dashText for null or empty input and the input itself otherwise, so "" gives the
     * dash and "14" stays "14".
     */
    public final String valueOrDash(String v) { return (v == null || v.isEmpty()) ? dashText : v; }

    /** Bind */
    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        cpuGauge = (GaugeView) holder.findViewById(R.id.glance_gauge_cpu);
        ramGauge = (GaugeView) holder.findViewById(R.id.glance_gauge_ram);
        storageGauge = (GaugeView) holder.findViewById(R.id.glance_gauge_storage);
        batteryGauge = (GaugeView) holder.findViewById(R.id.glance_gauge_battery);
        Context ctx = getContext();
        cpuGauge.setLabel(ctx.getString(R.string.glance_cpu_notranslate));
        ramGauge.setLabel(ctx.getString(R.string.glance_ram_notranslate));
        storageGauge.setLabel(ctx.getString(R.string.glance_storage));
        batteryGauge.setLabel(ctx.getString(R.string.glance_battery));
        // Colour follows the usage level, with null counted as 0; the CPU gauge gets a null
        // caption.
        updateGauge(cpuGauge,  cpuUsage,  null,  UsageFormat.usageColor(ctx, orZero(cpuUsage)));
        updateGauge(ramGauge, ramUsage,  ramText,  UsageFormat.usageColor(ctx, orZero(ramUsage)));
        updateGauge(storageGauge, storageUsage, storageText,  UsageFormat.usageColor(ctx, orZero(storageUsage)));
        // Battery always uses the main colour, whatever its level.
        updateGauge(batteryGauge, batteryUsage, batteryText, ColorResolver.getColor(ctx, R.color.main_color));
        setRow(holder.findViewById(R.id.glance_row_android), R.string.glance_android_version, androidVersion);
        setRow(holder.findViewById(R.id.glance_row_patch),R.string.glance_security_patch, securityPatch);
        setRow(holder.findViewById(R.id.glance_row_soc), R.string.glance_processor, processor);
        setRow(holder.findViewById(R.id.glance_row_cores), R.string.glance_cores, cores);
        setRow(holder.findViewById(R.id.glance_row_ram), R.string.glance_total_ram, totalRam);
        setRow(holder.findViewById(R.id.glance_row_storage), R.string.glance_total_storage, totalStorage);
        setRow(holder.findViewById(R.id.glance_row_resolution), R.string.glance_resolution,resolution);
    }
}
