/*
 * Hosts the mainline module list screen with a banner ad area. onCreate sets the layout and title.
 * It then hides the ad container when ads are disabled, or loads a banner with the main ad unit
 * and the modules placement. Finally it places a ModuleLicensesFragment in the fragment container.
 */
package com.renmebex.mainlineupdater.modules;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.renmebex.systeminfo.R;
import com.common.levelplay.base.CommonLevelPlayAdActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.systeminfo.util.AndroidUtils;

public class ModuleLicensesActivity extends CommonLevelPlayAdActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_module_licenses);
        setScreenTitle(getString(R.string.title_mainline_modules));

        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        if (!AndroidUtils.isEnabled()) {
            adContainer.setVisibility(View.GONE);
        } else {
            loadBanner(
                    getString(R.string.levelplay_banner_main_ad_unit_id),
                    getString(R.string.levelplay_banner_modules_placement)
            );
        }

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, so replacing here again would build a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentHost = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentHost.beginTransaction();
            transaction.replace(R.id.fragment_container, new ModuleLicensesFragment());
            transaction.commit();
        }
    }
}
