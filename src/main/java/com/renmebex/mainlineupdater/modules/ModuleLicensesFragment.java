/*
 * Builds the module list screen from a preference XML resource. It asks ModuleInfoLoader for the
 * installed modules through the host activity's PackageManager, sorts them with NameComparator,
 * and hands each one to ModulePreferenceAdder, which adds a row to the same screen before it is
 * set back.
 */
package com.renmebex.mainlineupdater.modules;

import moduleinfo.ModuleInfoLoader;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.preference.PreferenceScreen;
import platform.NameComparator;

import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import licenses.ModulePreferenceAdder;

public class ModuleLicensesFragment extends CommonPreferenceFragment {

    public int selectedIndex = 0;
    public int lastIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(com.renmebex.systeminfo.R.xml.module_licenses_prefs);
        PreferenceScreen screen = getPreferenceScreen();
        PackageManager packageManager = activity.getPackageManager();

        // Rows are added in stream order, so the on-screen order follows the comparator.
        ModuleInfoLoader.getInstalledModules(packageManager)
                .stream()
                .sorted(new NameComparator(1))
                .forEach(new ModulePreferenceAdder(this, screen));

        setPreferenceScreen(screen);
    }
}
