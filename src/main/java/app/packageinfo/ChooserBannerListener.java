package app.packageinfo;

import android.view.View;
import android.widget.FrameLayout;

import com.common.apps.PackageInfoChooserDialog;
import com.common.packages.sort.PackageSortChooserDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * The app's banner listener of the chooser sheets, chosen by a kind: the sheet's ad container
 * shows while its banner is loaded and hides when the load fails. Kind 1: a
 * PackageInfoChooserDialog; 2: a PackageSortChooserDialog.
 */
public final class ChooserBannerListener extends AdListener {
    public final Object dialog;
    public final AdView adView;
    public final int kind;

    public ChooserBannerListener(Object dialog, AdView adView, int kind) {
        this.dialog = dialog;
        this.adView = adView;
        this.kind = kind;
    }

    public FrameLayout container() {
        return kind == 1 ? ((PackageInfoChooserDialog) dialog).adContainer : ((PackageSortChooserDialog) dialog).adContainer;
    }

    @Override
    public void onAdLoaded() {
        container().setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        container().setVisibility(View.GONE);
    }
}
