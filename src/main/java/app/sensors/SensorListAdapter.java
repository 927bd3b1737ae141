/*
 * Lists every sensor the device reports, sorted, with native ad views mixed into the same item
 * list, and lets one sensor row expand to show live readings. Ad slots are NativeAdView items in
 * adItems. Their loads chain from the first slot, and checkedPositions records which slots hold a
 * loaded ad so binds can show or hide them. registerSensor sets sensor, values and
 * permissionDenied, SensorChangeListener stores each reading and sends a partial update for
 * selectedPosition, and updateLiveValues turns that state into text and bars. onDestroy
 * unregisters the sensor and destroys the ad views.
 */
package app.sensors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import platform.NameComparator;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ads.AdUtils;
import app.nativeads.NativeAdAdapter;
import app.nativeads.NativeAdViewHolder;
import app.promo.ClickHandler;
import colors.ColorResolver;
import views.SensorAxisRowHolder;

public final class SensorListAdapter extends NativeAdAdapter {
    public final SensorManager sensorManager;
    public final SensorChangeListener listener;
    /**
     * -1 means no row is expanded, and SensorChangeListener ignores every event while it holds
     * that value.
     */
    public int selectedPosition = -1;
    /**
     * The sensor the listener is registered to. It is null when none is registered, when
     * registration returned false or when it was refused.
     */
    public Sensor sensor;
    /**
     * Latest reading copied from an event; null from registerSensor until the first event arrives.
     */
    public float[] values;
    public boolean permissionDenied;
    /**
     * Marker passed as a payload; payloads.contains finds it by equals, which for a plain Object
     * is identity.
     */
    public static final Object liveValuesPayload = new Object();
    public SensorListAdapter(@NonNull FragmentActivity activity) {
        super(activity);
        this.listener = new SensorChangeListener(this);
        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        ArrayList<Sensor> sortedSensors = new ArrayList<>(sensors);
        Collections.sort(sortedSensors, new NameComparator(6));
        this.adItems.addAll(sortedSensors);
        // Ad views have to be in adItems before loadNativeAd runs, since it returns at once when
        // the item at the position is not a NativeAdView.
        this.populateAds();
        this.loadNativeAd(this.getFirstAdPosition(), 0);
    }

    @Override
    public final int getMaxAds() {
        return 4;
    }

    @Override
    public final int getFirstAdPosition() {
        // The first load goes to position 4. AdLoadedListener then steps by the same 12 as
        // getAdInterval, giving requests at 16, 28, 40 and on.
        return 4;
    }

    @Override
    public final int getAdInterval() {
        return 12;
    }

    @Override
    public final int getItemViewType(int position) {
        // Ad views get type 0 and every other item gets type 1 and is bound as a Sensor;
        // onCreateViewHolder and onBindViewHolder branch on this.
        return !(this.adItems.get(position) instanceof NativeAdView) ? 1 : 0;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater =  this.inflater;
        if (viewType != 1) {
            View adLayout = inflater.inflate(R.layout.codec_list_native_ad_item, parent, false);
            return new NativeAdViewHolder(adLayout);
        }
        View itemLayout = inflater.inflate(R.layout.sensor_list_item, parent, false);
        SensorViewHolder holder = new SensorViewHolder(itemLayout);
        // SensorViewHolder declares its own itemView field that its constructor leaves null, so it
        // must be set here before the lookups below use it.
        holder.itemView = itemLayout;
        holder.nameTxt = holder.itemView.findViewById(R.id.sensor_list_item_name_txt);
        holder.vendorTxt = holder.itemView.findViewById(R.id.sensor_list_item_vendor_txt);
        holder.versionTxt = holder.itemView.findViewById(R.id.sensor_list_item_version_txt);
        holder.typeTxt = holder.itemView.findViewById(R.id.sensor_list_item_type_txt);
        holder.maxRangeTxt = holder.itemView.findViewById(R.id.sensor_list_item_max_range_txt);
        holder.resolutionTxt = holder.itemView.findViewById(R.id.sensor_list_item_resolution_txt);
        holder.powerTxt = holder.itemView.findViewById(R.id.sensor_list_item_power_txt);
        holder.expandIcon = holder.itemView.findViewById(R.id.sensor_list_item_expand_icon);
        holder.liveContainer = holder.itemView.findViewById(R.id.sensor_list_item_live_container);
        holder.liveStatusTxt = holder.itemView.findViewById(R.id.sensor_list_item_live_status_txt);
        // There are always three axis rows, X, Y and Z. updateLiveValues indexes them 0 to 2 and
        // hides the ones a reading doesn't fill.
        holder.axisViews = new SensorAxisRowHolder[] {new SensorAxisRowHolder(holder.itemView.findViewById(R.id.sensor_list_item_axis_x)), new SensorAxisRowHolder(holder.itemView.findViewById(R.id.sensor_list_item_axis_y)), new SensorAxisRowHolder(holder.itemView.findViewById(R.id.sensor_list_item_axis_z))};
        return holder;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.codec_list_native_ad_item;
    }

    /**
     * Shows a status message in place of the readings by hiding all three axis rows.
     */
    public static void showLiveMessage(SensorViewHolder holder, int messageRes) {
        TextView textView = holder.liveStatusTxt;
        textView.setVisibility(View.VISIBLE);
        textView.setText(messageRes);
        for (SensorAxisRowHolder axisView : holder.axisViews) {
            ((View) axisView.root).setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.adItems.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != 1) {
            NativeAdView adView = (NativeAdView) this.adItems.get(position);
            synchronized (this) {
                // A slot whose ad has not loaded, or was reset by loadNativeAd, stays GONE;
                // AdLoadedListener is what sets checkedPositions to true.
                adView.setVisibility(this.checkedPositions.get(position) ? View.VISIBLE : View.GONE);
            }
            ViewGroup adContainer = (ViewGroup) ((NativeAdViewHolder)holder).itemView;
            // The container is emptied and the ad view detached from any earlier parent first,
            // because a View that still has a parent cannot be added to another ViewGroup.
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adContainer.addView(adView);
        } else {
            Sensor sensor = (Sensor) this.adItems.get(position);
            SensorViewHolder sensorViewHolder = (SensorViewHolder)holder;
            sensorViewHolder.nameTxt.setText(sensor.getName());
            sensorViewHolder.vendorTxt.setText(sensor.getVendor());
            sensorViewHolder.versionTxt.setText(String.valueOf(sensor.getVersion()));
            TextView typeTxt = sensorViewHolder.typeTxt;
            String typeStr = sensor.getStringType();
            // A null or empty type string falls back to the numeric type. Otherwise the
            // 15-character prefix is cut, so android.sensor.accelerometer shows as accelerometer.
            if (typeStr == null || typeStr.isEmpty()) {
                typeStr = String.valueOf(sensor.getType());
            } else if (typeStr.startsWith("android.sensor.")) {
                typeStr = typeStr.substring(15);
            }
            typeTxt.setText(typeStr);
            sensorViewHolder.maxRangeTxt.setText(String.valueOf(sensor.getMaximumRange()));
            sensorViewHolder.resolutionTxt.setText(String.valueOf(sensor.getResolution()));
            // Locale.US keeps the decimal point a dot whatever the device locale.
            sensorViewHolder.powerTxt.setText(String.format(Locale.US, this.context.getString(R.string.format_ma_point_2_notranslate), sensor.getPower()));
            // Only the row at selectedPosition is expanded: its arrow turns 90 degrees, its live
            // area shows and its readings are filled in.
            boolean expanded = position == this.selectedPosition;
            sensorViewHolder.expandIcon.setRotation(expanded ? 90.f : 0.f);
            sensorViewHolder.liveContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
            if (expanded) this.updateLiveValues((SensorViewHolder)holder, sensor);
            // A new click handler is attached on every bind, since holders are reused for other
            // positions.
            sensorViewHolder.itemView.setOnClickListener(new ClickHandler(this, sensorViewHolder, 1));
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Only a liveValuesPayload on the still-expanded sensor row takes the light path. Any other
        // payload rebinds the whole row.
        if (payloads.contains(this.liveValuesPayload) && holder instanceof SensorViewHolder && position == this.selectedPosition && this.adItems.get(position) instanceof Sensor) {
            this.updateLiveValues((SensorViewHolder)holder, (Sensor)this.adItems.get(position));
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Does nothing when the position is past the list or holds no ad view. Otherwise it marks the
     * slot not loaded and hides it before requesting, so an older ad is not shown while the new
     * one loads.
     */
    public final void loadNativeAd(int position, int adIndex) {
        if (position >= this.adItems.size() || !(this.adItems.get(position) instanceof NativeAdView)) return;
        NativeAdView adView = (NativeAdView) this.adItems.get(position);
        synchronized (this) {
            this.checkedPositions.put(position, false);
            adView.setVisibility(View.GONE);
        }
        // The ad unit alternates with the index: 0 and 2 use the even unit, 1 and 3 the odd one.
        String adUnitId = adIndex % 2 == 0 ? this.context.getString(R.string.admob_ad_unit_sensor_item_even_native_id) : this.context.getString(R.string.admob_ad_unit_sensor_item_odd_native_id);
        AdLoader.Builder builder = new AdLoader.Builder(this.context, adUnitId);
        builder.forNativeAd(new AdLoadedListener(this, adUnitId, position, adIndex, adView));
        VideoOptions options = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setRequestCustomMuteThisAd(true).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).setVideoOptions(options).build();
        // A failure only hides the slot, and AdErrorListener requests no next slot itself.
        builder.withNativeAdOptions(adOptions).withAdListener(new AdErrorListener(adView, 0)).build().loadAd(AdUtils.createAdRequest());
    }

    /**
     * Runs on the lifecycle's ON_DESTROY. It unregisters the listener from the current sensor and
     * destroys every ad view in the list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d("SensorListAdapter", "onDestroy");
        if (this.sensor != null) {
            this.sensorManager.unregisterListener(this.listener, this.sensor);
            this.sensor = null;
        }
        for (Object adItem: this.adItems) {
            if (adItem instanceof NativeAdView) {
                ((NativeAdView) adItem).destroy();
            }
        }
    }

    public final void registerSensor(Sensor sensor) {
        // Earlier readings and a previous refusal are cleared first, so the new sensor starts in
        // the waiting state.
        this.values = null;
        this.permissionDenied = false;
        this.sensor = sensor;

        try {
            // A false return leaves sensor null, which is shown as unavailable.
            if (!this.sensorManager.registerListener(this.listener, sensor, SensorManager.SENSOR_DELAY_UI)) {
                this.sensor = null;
            }
        } catch (SecurityException ex) {
            // A refused registration is recorded so updateLiveValues shows the permission message
            // instead of plain unavailability.
            this.permissionDenied = true;
            this.sensor = null;
        }
    }

    /**
     * Picks what the expanded row shows, in this order: permission message, unavailable message,
     * waiting message, then up to three readings with bars.
     */
    public final void updateLiveValues(SensorViewHolder holder, Sensor sensor) {
        if (this.permissionDenied) {
            showLiveMessage(holder, R.string.sensor_live_permission_required);
        } else if (this.sensor == null) {
            showLiveMessage(holder, R.string.sensor_live_unavailable);
        } else if (this.values == null) {
            showLiveMessage(holder, R.string.sensor_live_waiting);
        } else {
            holder.liveStatusTxt.setVisibility(View.GONE);
            // At most three values are drawn. A sensor reporting one value gets one row with a
            // generic label, and a reading of five values shows only the first three.
            int axisCount = Math.min(this.values.length, 3);
            float maxRange = sensor.getMaximumRange();
            int progressColor = ColorResolver.getColor(this.context, R.color.main_color);
            for (int index = 0; index < 3; ++index) {
                SensorAxisRowHolder axisView = holder.axisViews[index];
                if (index < axisCount) {
                    View axisRoot = (View) axisView.root;
                    TextView axisLabel = (TextView) axisView.label;
                    TextView axisValue = (TextView) axisView.value;
                    ProgressBar axisProgress = (ProgressBar) axisView.progress;
                    axisRoot.setVisibility(View.VISIBLE);
                    String label;
                    if (axisCount == 1) {
                        label = this.context.getString(R.string.sensor_axis_value);
                    } else if (index == 0) {
                        label = this.context.getString(R.string.sensor_axis_x_notranslate);
                    } else if (index == 1) {
                        label = this.context.getString(R.string.sensor_axis_y_notranslate);
                    } else {
                        label = this.context.getString(R.string.sensor_axis_z_notranslate);
                    }
                    axisLabel.setText(label);
                    axisValue.setText(String.format(Locale.US, this.context.getString(R.string.format_sensor_value_notranslate), this.values[index]));
                    // The bar shows the magnitude as a share of the maximum range, capped at 1,
                    // and is 0 when the range is not positive. A reading of -4.9 with range 19.6
                    // gives 0.25, so progress 250 of 1000.
                    float percentage = maxRange > 0.f ? Math.min(1.f, Math.abs(this.values[index]) / maxRange) : 0.f;
                    // A maximum of 1000 gives the bar steps of a tenth of a percent.
                    axisProgress.setMax(1000);
                    axisProgress.setProgress(Math.round(percentage * 1000.f));
                    axisProgress.setProgressTintList(ColorStateList.valueOf(progressColor));
                } else {
                    ((View) axisView.root).setVisibility(View.GONE);
                }
            }
        }
    }
}
