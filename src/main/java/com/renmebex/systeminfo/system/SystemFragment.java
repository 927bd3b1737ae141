/*
 * Builds a ten-entry menu on an empty preference screen and attaches a click listener to each
 * entry. Entries alternate between SystemItemClickListener and SystemEntryClickListener, each
 * given this fragment and an index from 0 to 4. An entry is therefore told apart by its listener
 * class and index together, not by the index alone. The screen title is shown again on every
 * resume.
 */
package com.renmebex.systeminfo.system;

import android.os.Bundle;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import systemmenu.SystemEntryClickListener;
import systemmenu.SystemItemClickListener;

public class SystemFragment extends CommonPreferenceFragment {

	@Override
	public final void onResume() {
		super.onResume();

		final String title = getString(
				R.string.title_system);
		showMessage(title);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.empty_pref_screen);
		
		// Each index from 0 to 4 occurs exactly once per listener class; index 0, for example,
		// belongs to this Android info entry and, with SystemEntryClickListener, to the final
		// environment variables entry.
		addMenuPreference(
				getString(R.string.system_android_info)).setOnPreferenceClickListener(
					 new SystemItemClickListener(this, 0));
		addMenuPreference(
				getString(R.string.system_android_dev_info))
				.setOnPreferenceClickListener(
			    new SystemEntryClickListener(this, 1));
		addMenuPreference(
				getString(R.string.system_kernel_info))
				.setOnPreferenceClickListener(
					 new SystemItemClickListener(this, 1));
		addMenuPreference(getString(R.string.system_packages)).setOnPreferenceClickListener(
			    new SystemEntryClickListener(this, 2));
		addMenuPreference(getString(
				R.string.system_directory_info))
				.setOnPreferenceClickListener(
			    new SystemItemClickListener(this, 2));
		addMenuPreference(
				getString(R.string.system_mount_dev_info))
				.setOnPreferenceClickListener(
			    new SystemEntryClickListener(this, 3));
		addMenuPreference(
				getString(R.string.system_codecs)).setOnPreferenceClickListener(
					 new SystemItemClickListener(this, 3));
		addMenuPreference(
				getString(R.string.system_android_system_property))
				.setOnPreferenceClickListener(
			    new SystemEntryClickListener(this, 4));
		addMenuPreference(
				getString(R.string.system_system_property))
				.setOnPreferenceClickListener(
					 new SystemItemClickListener(this, 4));
		addMenuPreference(
				getString(R.string.system_environment_variables))
				.setOnPreferenceClickListener(
				new SystemEntryClickListener(this, 0));
	}
}
