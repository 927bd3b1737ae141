/*
 * Drives the apps screen's package action sheet the way a user would and checks the intent each
 * action sends. tap() sets the host's query to a package, shows the dialog and lays out its action
 * list. It then clicks one row and returns the next started intent, or null when none was started.
 * Rows 1, 2, 3 and 5 launch the app, open its store page, share its link and open its settings
 * page. A package with no launcher activity gives a toast instead.
 */
package app.packageinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.apps.AppsActivity;
import com.renmebex.systeminfo.system.apps.AppInfoActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PackageChooserAdapterTest {
    /** Opens the action sheet for pkg the way a row tap does, taps row position, returns the intent that went out. */
    public Intent tap(AppsActivity activity, String pkg, int position) {
        PackageChooserDialogHost host = (PackageChooserDialogHost) activity.adapter;
        host.query = pkg;
        host.showDialog();
        // Idling the main looper runs the posted work, so the dialog is showing before its list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView actions = host.dialog.getDialog().findViewById(R.id.package_info_chooser_list);
        // The list is measured and laid out by hand so its rows exist as child views before
        // getChildAt. The 4000 px height leaves room for every row.
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        actions.layout(0, 0, 1080, 4000);
        actions.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the queue, so each tap sees only the intent
        // its own click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachActionSendsItsIntent() throws Exception {
        AppInfoActivityTest.install("com.example.zeta", "Zeta Notes", 3000L, 300, true);
        AppsActivity activity = Robolectric.buildActivity(AppsActivity.class).setup().get();

        // flattenToShortString writes a class inside the package as ".Main" after the slash.
        assertEquals("com.example.zeta/.Main", tap(activity, "com.example.zeta", 1).getComponent().flattenToShortString());
        Intent store = tap(activity, "com.example.zeta", 2);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.zeta", store.getDataString());
        Intent share = tap(activity, "com.example.zeta", 3);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // Only the end of the share text is checked, so any text before the link passes. The text
        // itself is the failure message.
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=com.example.zeta"));
        Intent settings = tap(activity, "com.example.zeta", 5);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.example.zeta", settings.getDataString());
    }

    @Test
    public void launchingAnAppWithoutLauncherActivityShowsAToast() throws Exception {
        AppInfoActivityTest.install("com.example.hidden", "Hidden Service", 2000L, 200, false);
        AppsActivity activity = Robolectric.buildActivity(AppsActivity.class).setup().get();

        // No intent is started for a package without a launcher activity, so tap returns null.
        assertEquals(null, tap(activity, "com.example.hidden", 1));
        assertEquals("Package not found", ShadowToast.getTextOfLatestToast());
    }
}
