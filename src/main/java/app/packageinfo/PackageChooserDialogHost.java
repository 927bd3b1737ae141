package app.packageinfo;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.packagelist.PackageListBaseAdapter;

import com.renmebex.systeminfo.R;
import com.common.apps.PackageInfoChooserDialog;

import androidx.fragment.app.FragmentManager;

public final class PackageChooserDialogHost extends PackageListBaseAdapter {
    public PackageInfoChooserDialog dialog;

    @Override
    public final int getAdInterval() {
        return 12;
    }

    @Override
    public final int getMaxAds() {
        return 6;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.package_list_native_ad_item;
    }

    @Override
    public final int getFirstAdPosition() {
        return 4;
    }

    /**
     * Builds a fresh dialog for the package named by query and shows it. Calls are synchronized,
     * so concurrent calls do not interleave their writes to dialog.
     */
    public final synchronized void showDialog() {
        String pkgName = this.query;
        String bannerAdUnitId = context.getString(R.string.admob_ad_unit_apps_dialog_banner_id);
        PackageInfoChooserDialog newDialog = new PackageInfoChooserDialog(0);
        newDialog.packageName = pkgName;
        newDialog.bannerAdUnitId = bannerAdUnitId;
        this.dialog = newDialog;
        // When newDialog.isAdded() is true nothing is shown, though the new dialog is still kept in
        // this.dialog.
        if (newDialog.isAdded()) {
            return;
        }
        DialogFragment shownDialog = this.dialog;
        FragmentManager fm = activity.getSupportFragmentManager();
        String tag = this.dialog.getTag();
        shownDialog.show(fm, tag);
    }

    /**
     * Puts the ad slots into allItems, the way populateAds does into adItems: up to getMaxAds(),
     * the first at getFirstAdPosition(), then every getAdInterval().
     */
    public final void sortItems() {
        adItems.clear();
        adItems.addAll(allItems);
        populateAds();
        allItems.clear();
        allItems.addAll(adItems);
    }

    public PackageChooserDialogHost(Context hostContext) {
        super(hostContext);
    }
}
