/*
 * Builds and loads a banner inside a chooser dialog's ad container when run, using the layout
 * width given at construction. The dialog comes from the listener's dialog field, and kind decides
 * which dialog type it is cast to. The width is outerWidth minus innerPadding, which is the space
 * left for the banner. The dialog's adView field acts as a guard, so running the task again after
 * a banner exists does nothing.
 */
package app.packageinfo;

import android.view.View;

import dialogs.AdContainerLayoutListener;

import ads.AdUtils;

import com.common.apps.PackageInfoChooserDialog;
import com.common.packages.sort.PackageSortChooserDialog;
import com.google.android.gms.ads.AdView;

/**
 * Adds an adaptive banner to a chooser dialog once the layout is known. Kind 0 targets
 * PackageInfoChooserDialog and any other kind PackageSortChooserDialog. listener must be a
 * AdContainerLayoutListener holding that dialog.
 */
public final class AdLayoutTask implements Runnable {
    /**
     * 0 selects the PackageInfoChooserDialog branch; every other value falls to the
     * PackageSortChooserDialog branch.
     */
    public final int kind;
    public final View.OnLayoutChangeListener listener;
    public final int outerWidth;
    public final int innerPadding;

    public AdLayoutTask(View.OnLayoutChangeListener dialogHolder, int outerWidth, int innerPadding, int kind) {
        this.kind = kind;
        listener = dialogHolder;
        this.outerWidth = outerWidth;
        this.innerPadding = innerPadding;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdContainerLayoutListener dialogHolder = (AdContainerLayoutListener) listener;
                final PackageInfoChooserDialog packageInfoChooserDialog = (PackageInfoChooserDialog) dialogHolder.dialog;
                // For example, outerWidth 1080 and innerPadding 48 give a width of 1032, which is
                // passed to the adaptive size lookup.
                final int width = outerWidth - innerPadding;
                //add the banner only once, after the dialog view exists
                if (packageInfoChooserDialog.getView() != null && packageInfoChooserDialog.adView == null) {
                    AdView adView = new AdView(packageInfoChooserDialog.hostContext);
                    // Stored before loading, so a later run sees a non-null adView and skips.
                    packageInfoChooserDialog.adView = adView;
                    adView.setAdUnitId(packageInfoChooserDialog.bannerAdUnitId);
                    packageInfoChooserDialog.adContainer.addView(adView);
                    // The unit id and size are set before loadAd, which the Mobile Ads SDK
                    // requires.
                    adView.setAdSize(AdUtils.getAdaptiveBannerSizeForWidth(packageInfoChooserDialog.hostContext, width));
                    adView.setAdListener(new ChooserBannerListener(packageInfoChooserDialog, adView, 1));
                    adView.loadAd(AdUtils.createAdRequest());
                }
                break;
            default:
                AdContainerLayoutListener dialogHolder2 = (AdContainerLayoutListener) listener;
                final PackageSortChooserDialog packageSortChooserDialog = (PackageSortChooserDialog) dialogHolder2.dialog;
                // Same steps as kind 0; only the dialog type and the value 2 given to
                // ChooserBannerListener differ.
                final int width2 = outerWidth - innerPadding;
                if (packageSortChooserDialog.getView() != null && packageSortChooserDialog.adView == null) {
                    AdView adView = new AdView(packageSortChooserDialog.hostContext);
                    packageSortChooserDialog.adView = adView;
                    adView.setAdUnitId(packageSortChooserDialog.bannerAdUnitId);
                    packageSortChooserDialog.adContainer.addView(adView);
                    adView.setAdSize(AdUtils.getAdaptiveBannerSizeForWidth(packageSortChooserDialog.hostContext, width2));
                    adView.setAdListener(new ChooserBannerListener(packageSortChooserDialog, adView, 2));
                    adView.loadAd(AdUtils.createAdRequest());
                }
                break;
        }
    }
}
