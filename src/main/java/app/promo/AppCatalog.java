/*
 * Builds the list of other apps the screen links to, as AppListItem entries that wrap
 * AppDescriptor values whose names come from the hosting activity's string resources. Entries are
 * added in a fixed sequence, and that sequence is the order of the returned list. After all are
 * added, one pass collects the entries that must not be shown and removes them in a single step.
 * An entry is dropped when it is the running app itself or when its minimum API level is above the
 * device's. Construction only forwards its arguments to NativeAdListAdapter.
 */
package app.promo;

import android.os.Build;

import com.renmebex.systeminfo.R;
import com.common.findmoreapps.AllAppActivity;

import apps.AppDescriptor;

import java.util.ArrayList;

public final class AppCatalog extends NativeAdListAdapter {
    @Override
    public final ArrayList buildItems() {
        // The activity held by the superclass supplies both the localized names and the running
        // app's package name that the filter below compares against.
        final AllAppActivity act = activity;

        ArrayList packages = new ArrayList();
        // This method reads only two things back from each entry: the package name, which is
        // compared with the running app's, and the optional minSdkVersion.
        packages.add(new AppListItem(new AppDescriptor(2131230956, 1, 0, act.getString(R.string.app_name_duplicate_photo_cleaner), "com.renmebex.duplicatephotocleaner")));

        packages.add(new AppListItem(new AppDescriptor(2131230941, 1, 3, act.getString(R.string.app_name_android_quick_settings), "com.frandro.quicksettings")));

        packages.add(new AppListItem(new AppDescriptor(2131230942, 1, 7, act.getString(R.string.app_name_android_system_info), "com.renmebex.systeminfo")));

        packages.add(new AppListItem(new AppDescriptor(2131230943, 1, 1, act.getString(R.string.app_name_android_system_update), "com.renmebex.playservicesinfo")));

        packages.add(new AppListItem(new AppDescriptor(2131230944, 1, 3, act.getString(R.string.app_name_app_store_shortcut), "com.renmebex.appstoreshortcut")));

        packages.add(new AppListItem(new AppDescriptor(2131230945, 1, 10, act.getString(R.string.app_name_big_icons), "com.frandro.bigicons")));

        packages.add(new AppListItem(new AppDescriptor(2131230947, 1, 10, act.getString(R.string.app_name_colorful_white_noise), "com.renmebex.colorfulnoise")));

        packages.add(new AppListItem(new AppDescriptor(2131230949, 1, 9, act.getString(R.string.app_name_crop_image), "com.renmebex.cropimage")));

        packages.add(new AppListItem(new AppDescriptor(2131230950, 1, 10, act.getString(R.string.app_name_crop_image_lite), "com.renmebex.cropimagelite")));

        packages.add(new AppListItem(new AppDescriptor(2131230951, 1, 10, act.getString(R.string.app_name_date_calculator), "com.frameware.datecalculator")));

        packages.add(new AppListItem(new AppDescriptor(2131230954, 1, 10, act.getString(R.string.app_name_display_test), "com.frameware.displaytest")));

        packages.add(new AppListItem(new AppDescriptor(2131230955, 1, 10, act.getString(R.string.app_name_duplicate_cleaner), "com.frameware.duplicatecleaner")));

        packages.add(new AppListItem(new AppDescriptor(2131230957, 1, 0, act.getString(R.string.app_name_fill_storage), "com.renmebex.fillstorage")));

        packages.add(new AppListItem(new AppDescriptor(2131230959, 1, 10, act.getString(R.string.app_name_flashlite), "com.kyumpany.flashlite")));

        packages.add(new AppListItem(new AppDescriptor(2131230960, 1, 10, act.getString(R.string.app_name_interest_calc), "com.renmebex.interestcalculator")));

        // The limit is set before the descriptor is wrapped, and the filter reads it back as
        // item.minSdkVersion. With SDK_INT 28 the test 28 < 29 drops this entry; with 29 or more
        // it stays.
        AppDescriptor mainlineUpdater = new AppDescriptor(2131230961, 1, 9, act.getString(R.string.app_name_mainline_updater), "com.renmebex.mainlineupdater");
        mainlineUpdater.minSdkVersion = 29;
        packages.add(new AppListItem(mainlineUpdater));

        packages.add(new AppListItem(new AppDescriptor(2131230963, 1, 10, act.getString(R.string.app_name_multi_counter), "com.frameware.multicounter")));

        packages.add(new AppListItem(new AppDescriptor(2131230969, 1, 10, act.getString(R.string.app_name_shortcut_maker), "com.frandro.shortcutmaker")));

        packages.add(new AppListItem(new AppDescriptor(2131230971, 1, 7, act.getString(R.string.app_name_sound_meter), "com.renmebex.soundmeter")));

        packages.add(new AppListItem(new AppDescriptor(2131230946, 1, 10, act.getString(R.string.app_name_billion_installed), "com.kyumpany.installedapps.billion")));

        packages.add(new AppListItem(new AppDescriptor(2131230958, 1, 10, act.getString(R.string.app_name_flaginfo), "com.kyumpany.flaginfo")));

        packages.add(new AppListItem(new AppDescriptor(2131230964, 1, 9, act.getString(R.string.app_name_my_ip_addr), "com.kyumpany.myipaddress")));
        packages.add(new AppListItem(new AppDescriptor(2131230965, 1, 10, act.getString(R.string.app_name_ping), "com.kyumpany.ping")));
        packages.add(new AppListItem(new AppDescriptor(2131230966, 1, 10, act.getString(R.string.app_name_protractor), "com.frameware.protractor")));
        packages.add(new AppListItem(new AppDescriptor(2131230967, 1, 
                10, act.getString(R.string.app_name_quick_app_launch),
                "com.renmebex.quickapplaunch")));
        packages.add(new AppListItem(new AppDescriptor(2131230968, 1, 10, act.getString(R.string.app_name_ruler), "com.frameware.ruler")));
        packages.add(new AppListItem(new AppDescriptor(2131230970, 1, 10, act.getString(R.string.app_name_simple_memo), "com.frameware.simplememo")));
        packages.add(new AppListItem(new AppDescriptor(2131230972, 1,
                7, act.getString(R.string.app_name_uninstall_apps), "com.frandro.uninstaller")));
        packages.add(new AppListItem(new AppDescriptor(2131230973, 1,
                10, act.getString(R.string.app_name_unit_converter), "com.frameware.unitconverter")));
        packages.add(new AppListItem(new AppDescriptor(2131230974, 1, 10, act.getString(R.string.app_name_website_shortcut_maker), "com.frandro.websiteshortcutmaker")));
        packages.add(new AppListItem(new AppDescriptor(2131230975, 1, 10, act.getString(R.string.app_name_word_count), "com.frameware.wordcount")));

        // The entries from here on pass 2 rather than 1 as the second argument, and they come
        // after all the earlier ones in the list.
        packages.add(new AppListItem(new AppDescriptor(2131230940, 2, 9, act.getString(R.string.app_name_android_development_info), "com.renmebex.androiddevinfo")));
        packages.add(new AppListItem(new AppDescriptor(2131230948, 2, 10, act.getString(R.string.app_name_crash_log_viewer), "com.renmebex.crashlogviewer")));
        packages.add(new AppListItem(new AppDescriptor(2131230952, 2, 10, act.getString(R.string.app_name_developer_console), "com.renmebex.developerconsole")));
        packages.add(new AppListItem(new AppDescriptor(2131230953, 2, 10, act.getString(R.string.app_name_developer_options), "com.kyumpany.devoptions")));
        
        // Same pattern with a limit of 24, so on SDK_INT 23 or lower this last entry is removed.
        AppDescriptor game = new AppDescriptor(2131230962, 3, 0, act.getString(R.string.app_name_minesweeper), "com.renmebex.minesweeper");
        game.minSdkVersion = 24;
        packages.add(new AppListItem(game));

        // Remove the current app and apps that need a newer API level
        ArrayList filter = new ArrayList();
        act.getResources().getConfiguration().locale.getLanguage();
        // Matches are gathered in a second list rather than removed inside the loop. Removing by
        // index while len stays fixed would skip the following entry and then read past the end of
        // the shrunken list.
        for (int i=0, len=packages.size(); i<len; i++) {
            AppListItem item = (AppListItem) packages.get(i);

            // The comparison is by string value against the running app's package, so that app
            // never appears in its own list, whatever its API limit.
            if (item.packageName.equals(act.getPackageName())) {
                filter.add(item);

                continue; // no need to double check
            }

            // A null minSdkVersion keeps the entry on every API level. Otherwise the entry is
            // dropped when the device's SDK_INT is lower than minSdkVersion.
            if (item.minSdkVersion == null) {
                // Platform-Independent
            } else if (Build.VERSION.SDK_INT < item.minSdkVersion) {
                filter.add(item);
            }
        }
        // removeAll drops every element equal to a collected item in one call. If nothing was
        // collected, the list comes back unchanged.
        packages.removeAll(filter);

        // A new list is built and filtered on every call, so the names follow the activity's
        // current locale resources each time.
        return packages;
    }

    /**
     * The activity, the ads switch and the two ad unit ids are only forwarded to the superclass;
     * this class adds no state of its own.
     */
    public AppCatalog(AllAppActivity ctx, boolean showAds,
            String adUnitIdEven, String adUnitIdOdd) {
        super(ctx, showAds, adUnitIdEven, adUnitIdOdd);
    }
}
