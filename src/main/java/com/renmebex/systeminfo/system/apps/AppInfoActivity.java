/*
 * Shows details of one installed app, chosen by the pkg_name intent extra, and offers actions on
 * it: launch it, open its store page, share it, open its system settings page, and copy its name,
 * package and version. onCreate finds the views, registers the click handlers and then reads
 * packageName; the handlers read packageName only when clicked, so setting it afterwards works.
 * onResume queries the package manager again each time the screen comes back and fills the views
 * through populateInfo. Banner and native ads are set up only when AndroidUtils.isEnabled() is
 * true, and onDestroy tears them down under the same check.
 */
package com.renmebex.systeminfo.system.apps;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renmebex.systeminfo.R;
import com.common.commonlib.ad.NativeAdCardView;
import com.common.commonlib.base.CommonAdActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.systeminfo.util.AndroidUtils;

import levelplay.LevelPlayInitQueue;
import levelplay.BannerController;

import deviceinfo.AndroidVersionInfo;

import listeners.BannerInitListener;

import timeformat.TimeFormatter;

public class AppInfoActivity extends CommonAdActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set from the pkg_name extra in onCreate; every lookup and action in this class uses it, and
     * a missing extra leaves it null.
     */
    public String packageName;
    public ImageView appIconView;
    public TextView appNameView;
    public TextView pkgNameView;
    public TextView appVersionView;
    public TextView appSizeView;
    public TextView appPathView;
    public TextView targetSdkView;
    public TextView installedTimeView;
    public TextView lastUpdatedView;
    public TextView permissionsView;
    public NativeAdCardView topNativeAdCard;
    public NativeAdCardView bottomNativeAdCard;
    public FrameLayout adContainer;
    public CardView launchAppCard;
    public CardView playStoreCard;
    public CardView shareAppCard;
    public CardView settingsCard;
    public CardView copyCard;

    public BannerController bannerController;

    @Override
    public final void initToolbar() {
        setHomeAsUpEnabled(true);
        setToolbarTitle(getString(R.string.title_apps_app_info));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);

        appIconView = findViewById(R.id.apps_app_info_app_icon_img);
        topNativeAdCard = findViewById(R.id.top_native_ad_cardview);
        appNameView = findViewById(R.id.apps_app_info_app_name_txt);
        pkgNameView = findViewById(R.id.apps_app_info_pkg_name_txt);
        appVersionView = findViewById(R.id.apps_app_info_app_version_txt);
        appSizeView = findViewById(R.id.apps_app_info_app_size_txt);
        appPathView = findViewById(R.id.apps_app_info_app_path_txt);
        targetSdkView = findViewById(R.id.apps_app_info_target_sdk_txt);
        installedTimeView = findViewById(R.id.apps_app_info_installed_time_txt);
        lastUpdatedView = findViewById(R.id.apps_app_info_last_updated_time_txt);
        permissionsView = findViewById(R.id.apps_app_info_requested_permissions_txt);
        bottomNativeAdCard = findViewById(R.id.bottom_native_ad_cardview);

        // Actions
        launchAppCard = findViewById(R.id.apps_app_info_launch_app_cardview);
        playStoreCard = findViewById(R.id.apps_app_info_play_store_cardview);
        shareAppCard = findViewById(R.id.apps_app_info_share_app_cardview);
        settingsCard = findViewById(R.id.apps_app_info_settings_cardview);
        copyCard = findViewById(R.id.apps_app_info_copy_cardview);

        // Both native ad cards start hidden; later code either loads ads into them or also hides
        // their inner ad views.
        topNativeAdCard.setVisibility(View.GONE);
        bottomNativeAdCard.setVisibility(View.GONE);

        // Action
        launchAppCard.setOnClickListener(v -> {
            // getLaunchIntentForPackage returns null for a package with no launcher activity, so a
            // toast is shown instead.
            Intent intentLaunch = getPackageManager().getLaunchIntentForPackage(packageName);
            if (intentLaunch != null) startActivity(intentLaunch); else android.widget.Toast.makeText(this, getString(R.string.toast_package_not_found), android.widget.Toast.LENGTH_SHORT).show();
        });
        playStoreCard.setOnClickListener(v -> {
            final String googleApp = "market://details?id=";
            final String webApp = "https://play.google.com/store/apps/details?id=";
            // The market URI opens the store app; if no activity handles it,
            // ActivityNotFoundException leads to the web URL for the same package.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(googleApp + packageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webApp + packageName)));
            }
        });
        shareAppCard.setOnClickListener(v -> {
            PackageManager packageManager = getPackageManager();
            try {
                // Flag 0 asks only for basic info, and versionName is all the shared text needs.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // For package com.example.app at version 1.2, the text is the store URL ending in
                // id=com.example.app, a blank line, com.example.app, a blank line, then 1.2.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName
                        + "\n\n" + packageName + "\n\n" + packageInfo.versionName);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.apps_app_info_actions_share)));
            } catch (PackageManager.NameNotFoundException nnfe) {
                nnfe.printStackTrace();
            }
        });
        settingsCard.setOnClickListener(v -> {
            final String scheme = "package";
            // Same string as Settings.ACTION_APPLICATION_DETAILS_SETTINGS; with a package URI it
            // opens that app's system info page.
            final String actionSettings = "android.settings.APPLICATION_DETAILS_SETTINGS";
            Uri packageUri = Uri.fromParts(scheme, packageName, null);
            startActivity(new Intent(actionSettings, packageUri));
        });
        copyCard.setOnClickListener(v -> {
            PackageManager packageManager = getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                String appName = (String) packageInfo.applicationInfo.loadLabel(packageManager);

                // Produces three lines: the app label, the package-name caption with the package,
                // and the version caption with versionName.
                String text = appName + "\n" + getString(R.string.common_app_pkg_name) + ": " + packageName + "\n" + getString(R.string.apps_app_info_app_version) + " " + packageInfo.versionName;
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The first argument is only the clip's label; the copied content is text.
                ClipData clip = ClipData.newPlainText("simple text", text);
                clipboard.setPrimaryClip(clip);
                android.widget.Toast.makeText(this, getString(R.string.common_copied), android.widget.Toast.LENGTH_SHORT).show();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        });
        initToolbar();
        Intent intent = getIntent();
        packageName = intent.getStringExtra("pkg_name");

        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        // When ads are off the banner container is removed from the layout; otherwise a
        // BannerController takes the container and a BannerInitListener is registered with
        // LevelPlayInitQueue.
        if (!app.systeminfo.util.AndroidUtils.isEnabled()) {
            adContainer.setVisibility(View.GONE);
        } else {
            bannerController = new BannerController(this, adContainer);
            LevelPlayInitQueue.addInitListener(new BannerInitListener(this));
        }
        // Each native card gets its own ad unit; when ads are off only the inner ad view of each
        // card is hidden, because the cards themselves are already GONE.
        if (app.systeminfo.util.AndroidUtils.isEnabled()) {
            loadNativeAd(getString(R.string.admob_ad_unit_app_info_top_native_id), topNativeAdCard);
            loadNativeAd(getString(R.string.admob_ad_unit_app_info_bottom_native_id), bottomNativeAdCard);
        } else {
            topNativeAdCard.setVisibilityNativeAdView(View.GONE);
            bottomNativeAdCard.setVisibilityNativeAdView(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // The banner goes first: every pending callback and message on its handler is dropped,
        // then the ad view is destroyed and both references are cleared.
        if (bannerController != null) {
            bannerController.handler.removeCallbacksAndMessages(null);
            if (bannerController.bannerAdView != null) {
                bannerController.bannerAdView.destroy();
                bannerController.bannerAdView = null;
            }
            bannerController = null;
        }
        super.onDestroy();
        // Native cards are torn down only under the isEnabled check that loaded them; each card's
        // refresh runnable is removed and refreshing is cleared before its ad and ad view are
        // destroyed.
        if (app.systeminfo.util.AndroidUtils.isEnabled()) {
            topNativeAdCard.refreshHandler.removeCallbacks(topNativeAdCard.refreshRunnable);
            topNativeAdCard.refreshing = false;
            if (topNativeAdCard.nativeAd != null) {
                topNativeAdCard.nativeAd.destroy();
                topNativeAdCard.nativeAd = null;
            }
            topNativeAdCard.adView.destroy();
            bottomNativeAdCard.refreshHandler.removeCallbacks(bottomNativeAdCard.refreshRunnable);
            bottomNativeAdCard.refreshing = false;
            if (bottomNativeAdCard.nativeAd != null) {
                bottomNativeAdCard.nativeAd.destroy();
                bottomNativeAdCard.nativeAd = null;
            }
            bottomNativeAdCard.adView.destroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the version and update time are read again when the user comes
        // back, for example from the settings page.
        PackageManager packageManager = getPackageManager();
        try {
            // GET_PERMISSIONS fills requestedPermissions for populateInfo; if the package is no
            // longer installed, the views keep their previous values.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            populateInfo(packageManager, packageInfo);
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
    }

    /**
     * Fills each view from packageInfo; it needs packageInfo fetched with GET_PERMISSIONS,
     * otherwise the permission list shows as none.
     */
    public final void populateInfo(PackageManager packageManager, PackageInfo packageInfo) {
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        appIconView.setImageDrawable(applicationInfo.loadIcon(packageManager));
        appNameView.setText(applicationInfo.loadLabel(packageManager));
        pkgNameView.setText(packageInfo.packageName);
        appVersionView.setText(packageInfo.versionName);
        try {
            // publicSourceDir is the APK path, shown as the app path and measured for the size.
            String sourceDir = packageManager.getApplicationInfo(packageInfo.packageName, 0).publicSourceDir;
            long fileSize = 0L;
            try {
                String apkPath = packageManager.getApplicationInfo(packageInfo.packageName, 0).publicSourceDir;
                // File.length returns 0 for a path that does not exist, so the size falls back to
                // 0 bytes rather than throwing.
                fileSize = new File(apkPath).length();
            } catch (PackageManager.NameNotFoundException nnfe) {
                // The size stays 0 when the package can no longer be found
            }
            // Picks a unit and a short number for the bytes, for example 5,242,880 bytes becomes a
            // short MB figure.
            appSizeView.setText(Formatter.formatShortFileSize(this, fileSize));
            appPathView.setText(sourceDir);
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
        // A known targetSdkVersion shows as the number with the release name in brackets, such as
        // 33 followed by versionInfo.versionName; a null result shows the number alone.
        AndroidVersionInfo versionInfo = AndroidUtils.getVersionInfo(applicationInfo.targetSdkVersion);
        if (versionInfo != null) {
            targetSdkView.setText(String.format("%d (%s)", applicationInfo.targetSdkVersion, versionInfo.versionName));
        } else {
            targetSdkView.setText(String.valueOf(applicationInfo.targetSdkVersion));
        }
        installedTimeView.setText(TimeFormatter.format(this, packageInfo.firstInstallTime));
        lastUpdatedView.setText(TimeFormatter.format(this, packageInfo.lastUpdateTime));
        // An app that requests no permissions can have a null array, so null and empty both show
        // the none string.
        if (packageInfo.requestedPermissions == null || packageInfo.requestedPermissions.length == 0) {
            permissionsView.setText(getString(R.string.common_none));
        } else {
            StringBuffer buffer = new StringBuffer();
            // Arrays.asList wraps the array itself, so the sort also reorders
            // packageInfo.requestedPermissions in place.
            List<String> perms = Arrays.asList(packageInfo.requestedPermissions);
            Collections.sort(perms);
            for (String permission : perms) {
                buffer.append(permission)
                        .append("\n");
            }
            // trim drops the newline after the last entry; for example, b and a become "a\nb".
            permissionsView.setText(buffer.toString().trim());
        }
    }
}
