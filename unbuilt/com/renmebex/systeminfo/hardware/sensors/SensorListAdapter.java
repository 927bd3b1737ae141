/*
 * Lists the device's sensors in a RecyclerView, sorted with SensorComparator, with native ad views
 * placed among them by the base adapter. The constructor fills items, calls insertAdViews to add
 * the slots, then calls loadNativeAds. In loadNativeAd each successful load requests the next slot
 * 12 positions on, and adLoadedStates keeps, per slot, whether its ad view should be visible.
 * Binding moves a slot's NativeAdView into the holder's container, or fills a sensor row with
 * name, vendor and version.
 */
package com.renmebex.systeminfo.hardware.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import com.common.ad.AdmobListBaseAdapter;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.a0.u0;
import d.p.g_2;

import e.e.b.b.a.a0.b.h1;
import e.e.b.b.a.d0.b;
import e.e.b.b.a.e_2;
import e.e.b.b.a.m;
import e.e.b.b.a.t;
import e.e.b.b.i.a.by;
import e.e.b.b.i.a.cv;
import e.e.b.b.i.a.q80;

import shared.systeminfo.feature.hardware.sensors.SensorComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SensorListAdapter extends AdmobListBaseAdapter {

    public final SensorManager sensorManager;

    public SensorListAdapter(Context context) {
        super(context);

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        // Sorting works on a mutable copy, leaving the list returned by the sensor manager
        // unchanged.
        sensors = new ArrayList<>(sensors);
        Collections.sort(sensors, new SensorComparator());

        // Sensors go in first, so insertAdViews can place ad slots among them.
        items.addAll(sensors);

        insertAdViews();
        loadNativeAds();
    }

    @Override
    public int getAdMaxCount() {
        return 4;
    }

    @Override
    public int getAdInterval() {
        return 12;
    }

    @Override
    public int getAdFirstPosition() {
        return 4;
    }

    @Override
    public int getNativeAdLayoutRes() {
        return R.layout.codec_list_native_ad_item;
    }

    @Override
    public void loadNativeAd(final int position, final int attempt) {
        if (position >= items.size()) {
            return;
        }

        Object origin = items.get(position);
        if (!(origin instanceof NativeAdView)) {
            return;
        }

        final NativeAdView adView = (NativeAdView) origin;

        // The slot is marked unloaded and hidden before the request, so binding it meanwhile keeps
        // it hidden.
        synchronized (this) {
            // 保存锁定，请求广告期间，不能进行其它操作
            adLoadedStates.put(position, false);
            adView.setVisibility(View.GONE);
        }

        // Even attempts take the even resource id and odd attempts the odd one.
        boolean tag = (attempt % 2) == 0;

        String AD_UNIT_ID = tag ?
                context.getString(R.string.admob_ad_unit_codec_item_even_native_id) :
                context.getString(R.string.admob_ad_unit_codec_item_odd_native_id);

        e_2.a builder = new e_2.a(context, AD_UNIT_ID);
        builder.b(new b.b_2() {
            @Override
            public void a(b nativeAd) {
                // The next slot is requested before the activity check, so the chain continues
                // even when this result is dropped; the failure listener never requests another
                // slot.
                loadNativeAd(position + getAdInterval(), attempt + 1);

                if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                    nativeAd.a();
                    return;
                }

                // The view is filled before it is marked loaded and made visible.
                populateNativeAdView(nativeAd, adView);

                synchronized (this) {
                    // 取锁，保存结果
                    adLoadedStates.put(position, true);
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });

        t.a optionsBuilder = new t.a();
        optionsBuilder.a = true;
        t options = new t(optionsBuilder);

        // native ad options are passed to the loader directly, with the video options above
        try {
            // A RemoteException here is caught and passed to h1.k with a message, and the request
            // below still goes ahead.
            builder.b.u2(new by(4, false, -1, false, 1,
                    new cv(options), true, 0));
        } catch (RemoteException e) {
            h1.k("Failed to specify native ad options", e);
        }

        builder.c(new e.e.b.b.a.c_2() {
            @Override
            public void b(m adError) {
                // A failure only hides this slot, and its state stays false from the setup above.
                adView.setVisibility(View.GONE);
            }
        });

        e_2 adLoader = builder.a();
        adLoader.a(u0.x());
    }

    private void populateNativeAdView(b nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        // nativeAd must be a q80 or the cast throws ClassCastException; a null c hides the icon
        // with GONE, while a missing body above uses INVISIBLE.
        q80 adImpl = (q80) nativeAd;
        if (adImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(adImpl.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof NativeAdView) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the ad layout.
        if (viewType != 1) {
            View v = inflater.inflate(R.layout.codec_list_native_ad_item,
                    parent, false);
            return new AdmobListBaseAdapter.AdViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.sensor_list_item, parent, false);
            return new SensorViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position) instanceof NativeAdView) {
            NativeAdView adView = (NativeAdView) items.get(position);
            synchronized (this) {
                // The slot is shown only after a successful load set its state to true.
                int visibility = adLoadedStates.get(position) ? View.VISIBLE : View.GONE;
                adView.setVisibility(visibility);
            }

            // The ad view can have only one parent, so the container is emptied and the view is
            // detached from any earlier parent before it is added here.
            ViewGroup adFrame = (ViewGroup) ((AdmobListBaseAdapter.AdViewHolder) holder).adContainer;
            if (adFrame.getChildCount() > 0) {
                adFrame.removeAllViews();
            }

            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            adFrame.addView(adView);
        } else {
            Sensor sensor = (Sensor) items.get(position);

            SensorViewHolder v = (SensorViewHolder) holder;

            v.nameText.setText(sensor.getName());

            v.vendorText.setText(sensor.getVendor());

            // The int version goes through String.valueOf because setText with an int would treat
            // it as a resource id.
            v.versionText.setText(String.valueOf(sensor.getVersion()));
        }
    }

    @d.p.t(g_2.a.ON_DESTROY)
    public void onDestroy() {
        Log.d("SensorListAdapter", "onDestroy");

        // Calls a() on every NativeAdView in items; sensor entries are skipped.
        for (Object origin : items) {
            if (origin instanceof NativeAdView) {
                ((NativeAdView) origin).a();
            }
        }
    }

    /**
     * Holds the row root and its name, vendor and version text views, looked up once per inflated
     * sensor_list_item.
     */
    public static class SensorViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public TextView nameText;
        public TextView vendorText;
        public TextView versionText;

        public SensorViewHolder(View view) {
            super(view);

            this.rootView = view;

            nameText = (TextView) view.findViewById(
                    R.id.sensor_list_item_name_txt);

            vendorText = (TextView) view.findViewById(
                    R.id.sensor_list_item_vendor_txt);

            versionText = (TextView) view.findViewById(R.id.sensor_list_item_version_txt);
        }
    }

}
