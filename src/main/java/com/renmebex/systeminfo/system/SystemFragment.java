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

		final String title = n(
				R.string.title_system);
		showMessage(title);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Starts from an empty screen; rows appear in the order they are added below.
		V(R.xml.empty_pref_screen);
		
		// Every row pairs a listener class with an index, and the pairs are all distinct (Item
		// 0–4, Entry 0–4). Moving a row must keep its pair with its title.
		addMenuPreference(
				n(R.string.system_android_info)).e =
					 new SystemItemClickListener(this, 0);
		addMenuPreference(
				n(R.string.system_android_dev_info))
				.e =
			    new SystemEntryClickListener(this, 1);
		addMenuPreference(
				n(R.string.system_kernel_info))
				.e =
					 new SystemItemClickListener(this, 1);
		addMenuPreference(n(R.string.system_packages)).e =
			    new SystemEntryClickListener(this, 2);
		addMenuPreference(n(
				R.string.system_directory_info))
				.e =
			    new SystemItemClickListener(this, 2);
		addMenuPreference(
				n(R.string.system_mount_dev_info))
				.e =
			    new SystemEntryClickListener(this, 3);
		addMenuPreference(
				n(R.string.system_codecs)).e =
					 new SystemItemClickListener(this, 3);
		addMenuPreference(
				n(R.string.system_android_system_property))
				.e =
			    new SystemEntryClickListener(this, 4);
		addMenuPreference(
				n(R.string.system_system_property))
				.e =
					 new SystemItemClickListener(this, 4);
		// This last row uses SystemEntryClickListener index 0, not the next number in sequence.
		addMenuPreference(
				n(R.string.system_environment_variables))
				.e =
				new SystemEntryClickListener(this, 0);
	}
}
