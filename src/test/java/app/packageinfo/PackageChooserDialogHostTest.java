/*
 * Checks where the package list puts native ad slots. adSlots fills the host's allItems with the
 * given number of fake apps and calls sortItems. It then returns the positions that now hold a
 * NativeAdView.
 */
package app.packageinfo;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.renmebex.systeminfo.system.apps.AppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import billing.AppAdsController;
import platform.AppComparatorTest;

@RunWith(RobolectricTestRunner.class)
public class PackageChooserDialogHostTest {
    public static List<Integer> adSlots(PackageChooserDialogHost host, int apps) {
        host.allItems.clear();
        for (int i = 0; i < apps; i++) host.allItems.add(AppComparatorTest.app("App " + i, "com.example.a" + i, i, i));
        // sortItems is the step that inserts the ad slots, so their positions are read only after
        // it.
        host.sortItems();
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < host.allItems.size(); i++) if (host.allItems.get(i) instanceof NativeAdView) slots.add(i);
        return slots;
    }

    @Test
    public void adSlotsGoAtFourThenEveryTwelveUnlessAdsAreOff() {
        AppsActivity activity = Robolectric.buildActivity(AppsActivity.class).setup().get();
        PackageChooserDialogHost host = new PackageChooserDialogHost(activity);

        // Four apps give no slot, and twenty give slots at 4 and 16, twelve positions apart.
        assertEquals(List.of(), adSlots(host, 4));
        assertEquals(List.of(4, 16), adSlots(host, 20));
        // disabled is static state shared by every test, so the finally block turns it back off
        // even when the assertion fails.
        AppAdsController.disabled = true;
        try {
            assertEquals(List.of(), adSlots(host, 20));
        } finally {
            AppAdsController.disabled = false;
        }
    }
}
