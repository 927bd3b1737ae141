/*
 * Hosts SummaryFragment in fragment_container beneath a banner area. Depending on
 * AndroidUtils.isEnabled(), that area is either hidden or loaded with the summary banner
 * placement.
 */
package com.renmebex.systeminfo.summary;

import android.os.Bundle;
import android.view.View;

import com.renmebex.systeminfo.R;
import com.common.levelplay.base.CommonLevelPlayAdActivity;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.systeminfo.util.AndroidUtils;

public class SummaryActivity extends CommonLevelPlayAdActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_summary);
		
		adContainer = findViewById(R.id.ad_container);
        if (!AndroidUtils.isEnabled()) {
			adContainer.setVisibility(View.GONE);
		} else {
			loadBanner(getString(R.string.levelplay_banner_main_ad_unit_id),
					getString(R.string.levelplay_banner_summary_placement));
		}
		

		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores the previous SummaryFragment, and replacing it here would throw that instance
		// away.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fragment_container,
					new SummaryFragment());
			transaction.commitAllowingStateLoss();
		}
	}

}
