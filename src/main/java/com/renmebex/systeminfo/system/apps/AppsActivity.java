package com.renmebex.systeminfo.system.apps;

import android.content.Intent;
import android.view.MenuItem;

import com.renmebex.systeminfo.R;
import com.common.packages.PackageListBaseActivity;
import com.google.android.gms.internal.measurement.ra_2;

import g5.a_2;
import g5.i0_2;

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
    public final String getNativeAdUnitId() {
        return getString(R.string.levelplay_banner_apps_placement);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Returning true marks the item as handled. Any other id goes to the superclass.
            case R.id.action_find_by_pkgname:
                Intent findIntent = new Intent(AppsActivity.this, FindByPkgnameActivity.class);
                startActivity(findIntent);
                return true;
            case R.id.action_sort:
                // The dialog is added only when none with this tag is present, so repeated taps do
                // not stack duplicates.
                if (d().C("PackageSortChooserDialog") == null) {
                    i0_2 fragmentManager = d();
                    sortDialog.k0 = false;
                    sortDialog.l0 = true;
                    a_2 transaction = ra_2.g(fragmentManager, fragmentManager);
                    transaction.p = true;
                    transaction.f(0, sortDialog, "PackageSortChooserDialog", 1);
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.h = false;
                    transaction.q.z(transaction, false);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
