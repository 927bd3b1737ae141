package app.packageinfo;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.packagelist.PackageListBaseAdapter;

import com.renmebex.systeminfo.R;
import com.common.apps.PackageInfoChooserDialog;

import g5.i0_2;

public final class PackageInfoChooserDialogHost extends PackageListBaseAdapter {
    public PackageInfoChooserDialog dialog;

    @Override
    public final int getAdInterval() {
        return 12;
    }

    @Override
    public final int getFirstAdPosition() {
        return 6;
    }

    @Override
    public final int getNativeAdLayoutRes() {
        return R.layout.package_list_native_ad_item;
    }

    @Override
    public final int getMinItemCount() {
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
        // When newDialog.t() is true nothing is shown, though the new dialog is still kept in
        // this.dialog.
        if (newDialog.t()) {
            return;
        }
        DialogFragment shownDialog = this.dialog;
        i0_2 fm = activity.d();
        String tag = this.dialog.y;
        shownDialog.k0 = false;
        shownDialog.l0 = true;
        g5.a_2 backStackRecord = new g5.a_2(fm);
        backStackRecord.p = true;
        //add the dialog fragment and commit it immediately
        backStackRecord.f(0, shownDialog, tag, 1);
        // A transaction already marked for the back stack cannot be committed this way, so it
        // fails fast.
        if (backStackRecord.g) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        backStackRecord.h = false;
        backStackRecord.q.z(backStackRecord, false);
    }

    public PackageInfoChooserDialogHost(Context hostContext) {
        super(hostContext);
    }
}
