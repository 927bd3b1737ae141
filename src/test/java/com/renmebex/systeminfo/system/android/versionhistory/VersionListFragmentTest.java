/*
 * Opens the version history list and checks three things: newest first ordering, the item count
 * including ad slots, and that tapping an API level opens that level's API diff page. The list is
 * read twice, as laid-out texts and through the recycler's adapter and the fragment's adItems.
 */
package com.renmebex.systeminfo.system.android.versionhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.ScreenHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h8000dp")
public class VersionListFragmentTest {
    @Test
    public void listsEveryApiLevelNewestFirstAndOpensAFieldsPage() {
        VersionListFragment fragment = new VersionListFragment();
        ScreenHost host = ScreenHost.show(fragment);
        List<String> texts = host.texts();
        assertEquals("Android version history", host.getSupportActionBar().getTitle());
        // Each row reads name, API level, then codename. For level 36 the codename text equals the
        // name, hence Android 16 twice.
        assertEquals(List.of("Android 16", "36", "Android 16"), texts.subList(texts.indexOf("Android 16"), texts.indexOf("Android 16") + 3));
        assertTrue(texts.indexOf("Android 15") < texts.indexOf("Android 1.0"));
        // 36 versions and the ad slots, which stay hidden while no ad loads
        RecyclerView list = host.findViewById(R.id.version_list_recycler_view);
        // 36 API levels plus 3 ad slots gives 39 adapter items.
        assertEquals(36 + 3, list.getAdapter().getItemCount());
        // The item at index 4 of adItems is an ad view. With no ad loaded it stays GONE and takes
        // no space.
        assertEquals(View.GONE, ((NativeAdView) fragment.adapter.adItems.get(4)).getVisibility());

        host.tap("36");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("https://developer.android.com/sdk/api_diff/36/changes", intent.getDataString());
        // The custom tabs session extra shows the page was launched as a custom tab, not a plain
        // browser view.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
    }
}
