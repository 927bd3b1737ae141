/*
 * Installs two mainline modules in the shadow package manager, with Media first, then starts the
 * module list. It collects every android.R.id.title view in the window to read the row order and
 * checks that the rows come out by name, Conscrypt before Media, whatever the install order.
 * Clicking Media's title must open the system app-details screen for that module's package.
 */
package com.renmebex.mainlineupdater.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ModuleInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleLicensesActivityTest {
    /**
     * Walks the view tree depth first in child order and collects every view with
     * android.R.id.title; the cast assumes such views are TextViews.
     */
    private static void titles(View view, List<TextView> found) {
        if (view.getId() == android.R.id.title) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) titles(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void listsTheMainlineModulesByNameAndOpensAModulesPage() {
        // installModule makes the module visible to the package manager's getInstalledModules.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installModule(
                new ModuleInfo().setName("Media").setPackageName("com.android.media"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installModule(
                new ModuleInfo().setName("Conscrypt").setPackageName("com.android.conscrypt"));
        ModuleLicensesActivity activity = Robolectric.buildActivity(ModuleLicensesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> titles = new ArrayList<>();
        titles(activity.getWindow().getDecorView(), titles);
        // Media was installed first but is listed second, so the list is ordered by name, not by
        // install order.
        assertEquals("Conscrypt", titles.get(0).getText().toString());
        assertEquals("Media", titles.get(1).getText().toString());

        titles.get(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data URI is the "package:" scheme followed by the module's package name, the form
        // that the app-details settings action takes.
        assertEquals("package:com.android.media", intent.getDataString());
    }
}
