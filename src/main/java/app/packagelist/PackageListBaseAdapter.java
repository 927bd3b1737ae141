/*
 * Binds a RecyclerView list that mixes installed apps with native ad slots, and drives a chain of
 * ad loads through those slots. Each entry in items is either an AppInfo or a NativeAdView, and
 * the entry's class picks the view type, holder and layout. An ad slot's view is shown only after
 * its position is marked true in checkedPositions. loadNativeAd sets the flag to false and hides
 * the view, and NativeAdLoadListener sets it to true on success. Search filtering goes through
 * KeyValueFilter.
 */
package app.packagelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdUtils;
import app.nativeads.NativeAdAdapter;
import app.nativeads.NativeAdViewHolder;
import app.packageinfo.PackageChooserDialogHost;
import app.promo.ClickHandler;
import app.sensors.AdErrorListener;
import app.ui.keyvalue.KeyValueFilter;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public abstract class PackageListBaseAdapter extends NativeAdAdapter implements Filterable {
    public String query;
    /**
     * Raw list that holds AppInfo and NativeAdView objects side by side; positions in it are the
     * RecyclerView positions.
     */
    public ArrayList items;
    // Every loaded app with the ad slots; items is what the list shows of it (all or the search hits).
    public final ArrayList allItems = new ArrayList();

    /**
     * Copied from the activity's sort field by PackageListCallbacks.reloadPackages before the list
     * is rebuilt.
     */
    public SortOrder sortOrder;

    public PackageListBaseAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // view type 0: native ad, 1: package item
    @Override
    public final int getItemViewType(int position) {
        return (items.get(position) instanceof NativeAdView) ? 0 : 1;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any view type other than the package type is treated as an ad slot here.
        if (getItemViewType(position) != 1) {
            final NativeAdView adView = (NativeAdView) items.get(position);

            synchronized (this) {
                // Locked on the adapter, the same monitor loadNativeAd uses when it marks a slot
                // as loading.
                adView.setVisibility(checkedPositions.get(position) ? View.VISIBLE : View.GONE);
            }

            final NativeAdViewHolder nativeAdHolder = (NativeAdViewHolder) holder;

            final ViewGroup adCardView = (ViewGroup) nativeAdHolder.itemView;
            if (adCardView.getChildCount() > 0)
                adCardView.removeAllViews();

            // The same ad view object is reused from items, so it must be detached from whatever
            // card held it before; adding a View that still has a parent makes addView throw.
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);

            adCardView.addView(adView);

            return;
        }

        final AppInfo appInfo = (AppInfo) items.get(position);
        final PackageViewHolder viewHolder = (PackageViewHolder) holder;

        viewHolder.iconView.setImageDrawable(appInfo.icon);

        viewHolder.nameView.setText(appInfo.appName);
        viewHolder.packageNameView.setText(appInfo.packageName);
        viewHolder.versionView.setText(appInfo.versionName);
        // TextUtils.isEmpty covers both null and empty, so a missing version collapses the row's
        // version line.
        viewHolder.versionView.setVisibility(!TextUtils.isEmpty(appInfo.versionName) ? View.VISIBLE : View.GONE);

        viewHolder.rootView.setOnClickListener(new ClickHandler(this, appInfo, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = this.inflater;

        // Any view type other than 1 gets the ad card layout, matching the 0 that getItemViewType
        // returns for ads.
        if (viewType != 1) {
            final View itemView = inflater.inflate(R.layout.package_list_native_ad_item, parent, false);
            return new NativeAdViewHolder(itemView);
        }

        final View itemView = inflater.inflate(R.layout.package_list_item, parent, false);

        final PackageViewHolder holder = new PackageViewHolder(itemView);
        holder.rootView = itemView;
        holder.iconView = itemView.findViewById(R.id.package_list_item_icon_img);
        holder.nameView = itemView.findViewById(R.id.package_list_item_name_txt);
        holder.packageNameView = itemView.findViewById(R.id.package_list_item_pkg_name_txt);
        holder.versionView = itemView.findViewById(R.id.package_list_item_version_name_txt);

        return holder;
    }

    @Override
    public final Filter getFilter() {
        return new KeyValueFilter(this, 1);
    }



    /**
     * Loads an ad into the slot at listPosition. Through NativeAdLoadListener, each success then
     * loads the slot 12 positions further on. The chain stops at the first position that is past
     * the end or does not hold a NativeAdView. For example, a start at (4, 0) loads position 4
     * with the even ad unit, then (16, 1) with the odd one, then (28, 2) with the even one again.
     */
    public final void loadNativeAd(int listPosition, int count) {
        final boolean evenWindow = (count%2==0);
        // Loads the next native ad in prefetch window.

        ArrayList items = this.items;

        if (listPosition >= items.size() )
            return;


        Object o = items.get(listPosition);
        if (! (o instanceof NativeAdView))
            return;


        NativeAdView preStyledAdView = (NativeAdView) o;

        //mark loading as 'false' so it wont be displayed until it has finished loading
        synchronized (this) {
            // The slot stays hidden until the listener marks it true, so a rebind before then
            // shows nothing.
            checkedPositions.put(listPosition, false);
            preStyledAdView.setVisibility(View.GONE);
        }

        String adUnitId;
        // This cast works only when the concrete adapter is a PackageChooserDialogHost; any other
        // subclass throws ClassCastException here.
        PackageChooserDialogHost host = ((PackageChooserDialogHost) this);
        if (evenWindow) {
            adUnitId = host.context.getString(R.string.admob_ad_unit_apps_item_even_native_id);

        }
        else {
            adUnitId =host.context.getString(R.string.admob_ad_unit_apps_item_odd_native_id);
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

        builder.forNativeAd(new NativeAdLoadListener(this, adUnitId, listPosition, count, preStyledAdView));

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // Custom mute is requested and the AdChoices icon is placed in the top right corner.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().
                setRequestCustomMuteThisAd(true).
                setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).
                setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdErrorListener(preStyledAdView, 2)).
                build();


        // Load the Native ad.
        adLoader.loadAd(AdUtils.createAdRequest());
    }

    /**
     * Runs on the ON_DESTROY event once the adapter is registered as a lifecycle observer,
     * destroying each NativeAdView currently in items.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d("PackageListBaseAdapter", "onDestroy");

        for(Object o : items) {
            if (o instanceof NativeAdView) {
                NativeAdView adView = (NativeAdView)o;
                adView.destroy();
            }
        }
    }
}
