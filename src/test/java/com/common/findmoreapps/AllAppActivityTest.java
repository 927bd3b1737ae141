/*
 * Robolectric tests of the "more apps" list. start() passes the extras that turn on ads, and the
 * adapter then mixes native-ad slot views in with the app rows; with no ad load those slots stay
 * hidden. Tapping a row sends ACTION_VIEW with a market URI. When no store app resolves that URI,
 * the row falls back to the web page, and when no browser resolves either, it shows a toast.
 * rowShowing finds a row among the views the RecyclerView has actually laid out.
 */
package com.common.findmoreapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.promo.AppListItem;
import app.promo.NativeAdListAdapter;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.renmebex.systeminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AllAppActivityTest {
    // The extras MainActivity's "More apps" item and the "Find more apps" pill pass.
    public static AllAppActivity start() {
        // The test passes a "platform" of 1 and two native ad unit ids, which the adapter's ad
        // slots take.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllAppActivity.class);
        intent.putExtra("platform", 1);
        intent.putExtra("ad_enabled", true);
        intent.putExtra("ad_unit_id", "banner");
        ArrayList<String> ids = new ArrayList<>();
        ids.add("even");
        ids.add("odd");
        intent.putStringArrayListExtra("native_ad_unit_id_list", ids);
        AllAppActivity activity = Robolectric.buildActivity(AllAppActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only children attached to the RecyclerView are searched, so the row must already be laid out
     * on screen; otherwise an AssertionError naming the title is thrown.
     */
    public static View rowShowing(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_app_name);
            // Children without tv_app_name, such as the ad slot views, give null and are skipped;
            // contentEquals compares against the CharSequence without converting it.
            if (name != null && title.contentEquals(name.getText())) return list.getChildAt(i);
        }
        throw new AssertionError(title + " not on screen");
    }

    @Test
    public void listShowsTheAppsWithTheAdSlotsHiddenAndARowTapOpensTheStorePage() {
        AllAppActivity activity = start();
        NativeAdListAdapter adapter = (NativeAdListAdapter) activity.recyclerView.getAdapter();
        // 35 apps (the own package dropped) and the two ad slots at 0 and 10, hidden: no ad loads
        assertEquals(37, adapter.getItemCount());
        // For ad slots, adapter.items holds the NativeAdView itself rather than an AppListItem,
        // hence the cast.
        assertEquals(View.GONE, ((NativeAdView) adapter.items.get(0)).getVisibility());
        assertEquals(View.GONE, ((NativeAdView) adapter.items.get(10)).getVisibility());
        // The first app sits at index 1 because index 0 is taken by an ad slot.
        assertEquals("Android Quick Settings", ((AppListItem) adapter.items.get(1)).title);

        rowShowing(activity.recyclerView, "Android Quick Settings").performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("market://details?id=com.frandro.quicksettings", sent.getDataString());
    }

    @Test
    public void startedWithoutExtrasTheListShowsTheAppsWithNoAdSlots() {
        // With no extras, no ad slots are added: the count is 35 and the first app is at index 0.
        AllAppActivity activity = Robolectric.buildActivity(AllAppActivity.class).setup().get();
        NativeAdListAdapter adapter = (NativeAdListAdapter) activity.recyclerView.getAdapter();
        assertEquals(35, adapter.getItemCount());
        assertEquals("Android Quick Settings", ((AppListItem) adapter.items.get(0)).title);
    }

    @Test
    public void withoutAStoreTheRowOpensTheWebPageAndWithoutABrowserToasts() {
        AllAppActivity activity = start();
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so
        // both the market intent and the web fallback fail and the toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rowShowing(activity.recyclerView, "App Store Shortcut").performClick();
        assertEquals(activity.getString(R.string.common_web_browser_not_installed), ShadowToast.getTextOfLatestToast());

        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.renmebex.appstoreshortcut");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only this exact web ACTION_VIEW intent gets a resolver; the market intent still fails,
        // so the second tap reaches the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        rowShowing(activity.recyclerView, "App Store Shortcut").performClick();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }
}
