/*
 * Base RecyclerView adapter that mixes inflated native ad views into a list of items and tracks
 * the foreground activity. Subclasses fill adItems and supply the ad count, first position,
 * spacing and layout; populateAds then inserts ad views in place. The constructor registers the
 * adapter for process lifecycle and application activity callbacks, and the destroy callback for
 * its own activity unregisters both.
 */
package app.nativeads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.MyApplication;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.systeminfo.util.AndroidUtils;

import java.util.ArrayList;

public abstract class NativeAdAdapter
extends RecyclerView.Adapter
implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final Context context;
    /**
     * Holds content and ad views side by side, untyped, so positions shift as ads are inserted.
     */
    public final ArrayList adItems = new ArrayList<>();

    public final AppCompatActivity activity;
    public final LayoutInflater inflater;

    public final SparseBooleanArray checkedPositions = new SparseBooleanArray();
    public Activity currentActivity;

    public abstract int getMaxAds();
    public abstract int getFirstAdPosition();
    public abstract int getAdInterval();
    public abstract int getLayoutRes();

    public NativeAdAdapter(Context ctx) {
        context = ctx;
        context.getResources();
        // The context must be an AppCompatActivity; any other Context throws ClassCastException
        // here.
        activity = (AppCompatActivity) ctx;
        inflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Registered with both the process lifecycle and the application's activity callbacks,
        // until the activity is destroyed.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        MyApplication.appInstance.registerActivityLifecycleCallbacks(this);
    }

    public void populateAds() {

        if(AndroidUtils.isEnabled()) {
            // Inserts up to getMaxAds() ad views, every getAdInterval() items after getFirstAdPosition()
            for(int i = 0, j = 0; i < adItems.size() - getFirstAdPosition()
            && j < getMaxAds(); ++j, i += getAdInterval()) {
                NativeAdView adView = ((NativeAdView) inflater.inflate(getLayoutRes(), null));
                // The size() bound is re-read after each insert: with first 2, interval 10, max 6
                // and 25 items, ads land at 2, 12 and 22, then i = 30 fails 30 < 26; a list of two
                // items or fewer gets none, and an interval of 0 stacks all max ads at the first
                // position.
                adItems.add(getFirstAdPosition() + i, adView);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity act, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity act) {
        // Another activity may already be in front; only the one destroyed is dropped.
        if (currentActivity == act) {
            currentActivity = null;
        }
        // The adapter lives as long as its activity: both registrations end with it.
        if (act == activity) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            MyApplication.appInstance.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityPaused(Activity act) {}

    @Override
    public final void onActivityResumed(Activity act) {
        // Both start and resume record the activity, so currentActivity follows whichever was last
        // brought forward.
        currentActivity = act;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity act, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity act) {
        currentActivity = act;
    }

    @Override
    public final void onActivityStopped(Activity act) {}
}
