/*
 * Lists installed packages on top of PackageListBaseActivity, which receives from this class its
 * toolbar, the list adapter, and the banner ad unit and placement. The menu adds two actions:
 * opening the find-by-package-name screen and showing the inherited sort dialog.
 */
package com.renmebex.systeminfo.system.apps;

import android.content.Intent;
import android.view.MenuItem;

import com.renmebex.systeminfo.R;
import com.common.packages.PackageListBaseActivity;

import androidx.fragment.app.FragmentManager;

import app.packageinfo.PackageChooserDialogHost;

import java.util.ArrayList;

public class AppsActivity extends PackageListBaseActivity {
    @Override
    public final void initToolbar() {
        setHomeAsUpEnabled(true);
        setToolbarTitle(getString(R.string.title_apps));
    }

    @Override
    public final PackageChooserDialogHost createAdapter() {
        // The adapter starts with an empty item list rather than null.
        PackageChooserDialogHost adapter = new PackageChooserDialogHost(this);
        adapter.items = new ArrayList<>();
        getPackageManager();
        return adapter;
    }

    @Override
    public final String getBannerAdUnitId() {
        return getString(R.string.levelplay_banner_main_ad_unit_id);
    }

    @Override
    public final String getBannerPlacement() {
        return getString(R.string.levelplay_banner_apps_placement);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_find_by_pkgname:
                Intent findIntent = new Intent(AppsActivity.this, FindByPkgnameActivity.class);
                startActivity(findIntent);
                return true;
            case R.id.action_sort:
                // The tag lookup stops a second sort dialog from being shown while one is already
                // attached, for example after a quick double tap.
                if (getSupportFragmentManager().findFragmentByTag("PackageSortChooserDialog") == null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    sortDialog.show(fragmentManager, "PackageSortChooserDialog");
                }
                return true;
            default:
                // Any other item id goes to the base class.
                return super.onOptionsItemSelected(item);
        }
    }
}
