package com.renmebex.systeminfo.system.kernel;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import feature.RootChecker;
import util.ShellUtils;

/**
 * Kernel info (main list "Kernel info", system menu): uname values, root access, and the time since
 * boot split into awake and deep-sleep time, as read when the screen is created.
 */
public class KernelInfoFragment extends CommonPreferenceFragment {

	@Override
	public final void onResume() {
		super.onResume();
		showMessage(getString(R.string.title_kernel_info));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.empty_pref_screen);

		addItemPreference(getString(R.string.kernel_info_architecture_header), ShellUtils.execCommand("uname -m"));
		addItemPreference(getString(R.string.kernel_info_release_header), ShellUtils.execCommand("uname -r"));
		addItemPreference(getString(R.string.kernel_info_version_header), ShellUtils.execCommand("uname -v"));
		addItemPreference(getString(R.string.kernel_info_root_access_header),
				String.valueOf(new RootChecker(activity).isSupported()));
		// elapsedRealtime counts deep sleep, uptimeMillis doesn't: the difference is the time asleep.
		long sinceBoot = SystemClock.elapsedRealtime();
		long awake = SystemClock.uptimeMillis();
		addItemPreference(getString(R.string.kernel_info_system_uptime_header), DateUtils.formatElapsedTime(sinceBoot / 1000));
		addItemPreference(getString(R.string.kernel_info_awake_header), DateUtils.formatElapsedTime(awake / 1000));
		addItemPreference(getString(R.string.kernel_info_deep_sleep_header), DateUtils.formatElapsedTime((sinceBoot - awake) / 1000));
	}
}
