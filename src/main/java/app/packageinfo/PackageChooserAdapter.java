/*
 * Shows a header row for one package with five action rows below it in a RecyclerView, and runs
 * the chosen actions behind an optional interstitial ad. The constructor builds the items, fills
 * the header from PackageManager when the package exists, and registers with the process lifecycle
 * so that ON_CREATE starts the first ad load. Load results come back through
 * InterstitialLoadCallback, which sets or clears interstitialAd. showAdThen either shows that ad
 * with a dismiss callback holding the action, or runs the action at once and requests a new ad.
 */
package app.packageinfo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdAction;
import ads.AdUtils;

import app.systeminfo.util.AndroidUtils;
import app.ui.keyvalue.ActionClickListener;

import com.renmebex.systeminfo.R;
import com.common.apps.PackageInfoChooserDialog;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public final class PackageChooserAdapter extends RecyclerView.Adapter implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    //interstitial ad shown before running a chooser action
    public InterstitialAd interstitialAd;
    //current activity (via life cycle callbacks)
    public Activity activity;
    public final PackageManager packageManager;
    public final Context context;
    public final String packageName;
    /**
     * Index 0 always holds the header; indices 1 to 5 hold the actions in id order, so each
     * action's id equals its position.
     */
    public final ArrayList<ChooserItem> items;
    public final PackageInfoChooserDialog dialog;
    public final LayoutInflater inflater;

    public PackageChooserAdapter(Context context, String packageName, PackageInfoChooserDialog dialog) {
        items = new ArrayList<>();
        this.context = context;
        this.dialog = dialog;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packageManager = context.getPackageManager();
        //header item, filled in below if the package is found
        items.add(0, new ChooserHeaderItem(null, ""));
        items.add(new ChooserActionItem(1, 2131231028, context.getString(R.string.pkg_info_chooser_launch)));
        items.add(new ChooserActionItem(2, 2131230978, context.getString(R.string.pkg_info_chooser_play_store)));
        items.add(new ChooserActionItem(3, 2131231037, context.getString(R.string.pkg_info_chooser_share)));
        items.add(new ChooserActionItem(4, 2131230997, context.getString(R.string.pkg_info_chooser_app_info)));
        items.add(new ChooserActionItem(5, 2131230989, context.getString(R.string.pkg_info_chooser_settings)));

        this.packageName = packageName;
        try {
            PackageInfo pkgInfo = packageManager.getPackageInfo(packageName, 0);
            // Replaces the placeholder header; on NameNotFoundException the header keeps a null
            // icon and an empty label.
            items.set(0, new ChooserHeaderItem(pkgInfo.applicationInfo.loadIcon(packageManager),
                    pkgInfo.applicationInfo.loadLabel(packageManager).toString()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Registered last so that all fields are set first; if the process lifecycle is already
        // past CREATED, the observer is brought up to date at once and onCreate runs during this
        // call.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @SuppressWarnings({"unused"})
    public void onCreate() {
        if (AndroidUtils.isEnabled()) {
            loadInterstitialAd();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the header maps to type 0, so onCreateViewHolder gives it the title layout.
        if (items.get(position) instanceof ChooserHeaderItem) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int itemType = getItemViewType(position);
        final ChooserItem item = items.get(position);
        final TextView titleView;
        final ImageView iconView;
        ChooserItemHolder itemHolder = (ChooserItemHolder) holder;
        iconView = itemHolder.iconView;
        titleView = itemHolder.titleView;
        titleView.setText(item.label);
        // Every non-header row in this list is a ChooserActionItem, so the cast holds.
        if (itemType != 0) {
            ChooserActionItem actionItem = (ChooserActionItem) item;
            iconView.setImageResource(actionItem.iconRes);

            // Only action rows get a click listener; headers use a separate view type, so a
            // recycled header holder never carries one.
            itemHolder.itemView.setOnClickListener(new ActionClickListener(this, actionItem, 1));
        } else {
            // A null icon from a missing package clears the image.
            iconView.setImageDrawable(((ChooserHeaderItem) item).icon);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = this.inflater;
        // Both layouts must contain the icon and title ids that ChooserItemHolder looks up.
        if (viewType != 0) {
            final View childView = inflater.inflate(R.layout.package_info_chooser_item, parent, false);
            return new ChooserItemHolder(childView);
        }
        return new ChooserItemHolder(inflater.inflate(R.layout.package_info_chooser_title_item, parent, false));
    }

    public final void loadInterstitialAd() {
        final Context context = this.context;
        // InterstitialLoadCallback kind 0 later stores the loaded ad in interstitialAd, or sets it
        // to null on failure.
        InterstitialAd.load(context, context.getString(R.string.admob_ad_unit_apps_unified_full_id), AdUtils.createAdRequest(), new InterstitialLoadCallback(this, 0));
    }

    public final void shareApp(String packageName) {
        final Context ctx = this.context;
        String caption = ctx.getString(R.string.apps_install_app);
        // For a package named x.y, the shared text ends with details?id=x.y, placed after a blank
        // line below the caption.
        String packageUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", caption + "\n\n" + packageUrl);
        // Wrapped in a chooser so the user picks the sharing app each time.
        ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.common_share)));
    }

    public final void openAppSettings(String packageName) {
        Context ctx = this.context;
        Intent intent;
        try {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName));
            // A failing startActivity, such as an ActivityNotFoundException when nothing handles
            // the settings intent, drops to the toast.
            ctx.startActivity(intent);
        } catch (Exception e) {
            //cannot show app details
            Toast.makeText(ctx, ctx.getString(R.string.toast_cannot_show_app_details), Toast.LENGTH_LONG).show();
        }
    }

    public final void showAdThen(AdAction action) {
        //with a loaded ad, the action runs once the ad is done
        if (interstitialAd != null) {
            // The callback is set before show so it is in place for the ad's full-screen events.
            interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(this, action, 1));
            // Shows the ad on the activity recorded by the lifecycle callbacks below.
            this.interstitialAd.show(activity);
        } else {
            //ad not loaded, run now
            action.execute();
            //load for next time
            if (AndroidUtils.isEnabled()) {
                loadInterstitialAd();
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //do nothing
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Started and resumed both record the activity, so the field tracks the most recent one to
        // become visible.
        this.activity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        //do nothing
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        //do nothing
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //do nothing
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        //clear activity reference so we don't leak
        this.activity = null;
    }

}
