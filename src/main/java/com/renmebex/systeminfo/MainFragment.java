/*
 * Builds the app's main menu screen as a list of preferences created in code during onCreate: a
 * premium hero row, two titled sections of icon rows that each get a click listener, a spacer and
 * two pill buttons. Rows appear in the order they are added, so the order of the add calls is the
 * on-screen order. The static helpers let listeners show an interstitial with a follow-up action,
 * and swap in a content fragment with a back-stack entry. onViewCreated observes the shared
 * premium state for the view's lifetime, and onResume hides the activity's back button and shows
 * the app title.
 */
package com.renmebex.systeminfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import billing.AppAdsController;
import billing.PremiumStates;

import com.renmebex.systeminfo.common.preference.ButtonPreference;
import com.renmebex.systeminfo.common.preference.IconMenuPreference;
import com.renmebex.systeminfo.common.preference.PaddingPreference;
import com.renmebex.systeminfo.common.preference.TitleItemPreference;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;
import com.common.revenuecat.widget.PremiumHeroPreference;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.Fragment;

import app.mainui.AdStateObserver;
import app.mainui.MainClickHandler;
import app.mainui.PrimaryPreferenceListener;
import app.mainui.SecondaryPreferenceListener;

import androidx.lifecycle.LiveData;

public class MainFragment extends CommonPreferenceFragment {
	
	/**
	 * Assigned in onCreate right after the hero row is added, so it is null until then.
	 */
	public PremiumHeroPreference heroPreference;
	
	/**
	 * The cast throws ClassCastException if the fragment is hosted by any activity other than
	 * MainActivity. The runnable and the placement name taken from string resources are passed
	 * straight through.
	 */
	public static void showInterstitialThen(MainFragment mainFragment, Runnable onAdDismissed) {
		((MainActivity) mainFragment.activity).showInterstitialAd(onAdDismissed, mainFragment.getString(R.string.levelplay_interstitial_main_item_placement));
	}
	
	/**
	 * Replaces whatever is in fragment_container and records a back-stack entry, so Back pops the
	 * new fragment and resumes this menu. commitAllowingStateLoss lets the commit go through even
	 * after the activity state is saved, at the cost of losing the change if that state is later
	 * restored.
	 */
	public static void replaceContentFragment(MainFragment mainFragment, Fragment newContentFragment) {
		FragmentManager fragmentManager  = mainFragment.activity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_container, newContentFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commitAllowingStateLoss();
	}
	
	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		// The superclass builds the list view, and the background colour is then applied on top of
		// it.
		View rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
		rootView.setBackgroundColor(getResources().getColor(R.color.main_screen_bg_color));
		// Remove the list dividers
		setDivider(null);
		setDividerHeight(0);
		
		return rootView;
	}
	@Override
	public final void onResume() {
		super.onResume();
		// Runs on every resume, including a return from the back stack after
		// replaceContentFragment, so the back button is hidden again on this top-level screen.
		notifyActivityUpdate();
		showMessage(getString(R.string.app_name_sysinfo));
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LiveData<Boolean> premiumState = PremiumStates.premiumState;
		// Reads the current value of the view lifecycle owner LiveData, which is null outside the
		// span from onCreateView to onDestroyView, hence the explicit check.
		LifecycleOwner viewLifecycleOwner = getViewLifecycleOwnerLiveData().getValue();
		if (viewLifecycleOwner == null) {
			throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
					+ " when getView() is null i.e., before onCreateView() or after onDestroyView()");
		}
		// Tying the observer to the view lifecycle removes it on onDestroyView, so a back-stack
		// round trip that recreates the view does not stack up duplicate observers.
		premiumState.observe(viewLifecycleOwner, new AdStateObserver(this, 1));
	}
	
	@Override
	public final void notifyActivityUpdate() {
		activity.setBackButtonVisible(false);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The XML supplies an empty screen; every row below is added in code.
		addPreferencesFromResource(R.xml.empty_pref_screen);
		
		// This handler (mode 0) serves only the hero row; the two buttons get their own handlers
		// with modes 1 and 2.
		MainClickHandler clickHandler = new MainClickHandler(this, 0);
		
		// Premium hero
		PremiumHeroPreference heroPref = new PremiumHeroPreference(activity, null, 0);
		heroPref.setLayoutResource(R.layout.preference_premium_hero);
		// The hero row is made non-selectable, and its clicks go through the clickListener field
		// instead.
		if (heroPref.isSelectable()) {
			heroPref.setSelectable(false);
		}
		heroPref.clickListener = clickHandler;
		getPreferenceScreen().addPreference(heroPref);
		heroPreference = heroPref;
		LiveData<Boolean> entitlementState = PremiumStates.entitlementState;
		// Initial visibility comes from the static flag as read at this moment: the row is hidden
		// when isPremium is true.
		heroPref.setVisible(!AppAdsController.isPremium);
		
		String section0_title = getString(R.string.main_system);
		// Section headers are non-selectable so they do not respond like menu rows.
		TitleItemPreference titlePref0 = new TitleItemPreference(activity);
		titlePref0.setLayoutResource(R.layout.preference_section_title);
		titlePref0.setTitle(section0_title);
		if (titlePref0.isSelectable()) {
			titlePref0.setSelectable(false);
		}
		getPreferenceScreen().addPreference(titlePref0);
		
		// addIconMenuPreference takes the icon, icon tint, title and icon background colour, and
		// returns the added row so its position and listener can be set.
		IconMenuPreference menuAndroid = addIconMenuPreference(R.drawable.ic_menu_android, R.color.menu_icon_android, getString(R.string.system_android_info), R.color.menu_icon_bg_android);
		// Only the first row of each section gets position 2 and the last gets 4. A new first or
		// last row needs the same step, and the row it replaces must drop it.
		menuAndroid.rowPosition = 2;
		menuAndroid.setOnPreferenceClickListener(new SecondaryPreferenceListener(this, 3));
		
		// Listeners alternate between the two listener classes. Across all 16 rows, each class is
		// used with each index from 0 to 7 exactly once; for example, Primary 4 is used here and
		// Secondary 4 on the kernel row. Reusing a class and index pair would give two rows the
		// same index.
		addIconMenuPreference(R.drawable.ic_menu_dev, R.color.menu_icon_dev, getString(R.string.system_android_dev_info), R.color.menu_icon_bg_dev).setOnPreferenceClickListener(new PrimaryPreferenceListener(this, 4));
		
		addIconMenuPreference(R.drawable.ic_menu_kernel, R.color.menu_icon_kernel, getString(R.string.system_kernel_info), R.color.menu_icon_bg_kernel).setOnPreferenceClickListener(new SecondaryPreferenceListener(this, 4));
		
		addIconMenuPreference(R.drawable.ic_menu_packages, R.color.menu_icon_packages, getString(R.string.system_packages), R.color.menu_icon_bg_packages).setOnPreferenceClickListener(new PrimaryPreferenceListener(this, 5));
		
		addIconMenuPreference(R.drawable.ic_menu_directory, R.color.menu_icon_directory, getString(R.string.system_directory_info), R.color.menu_icon_bg_directory).setOnPreferenceClickListener(new SecondaryPreferenceListener(this, 5));
		
		addIconMenuPreference(R.drawable.ic_menu_mount, R.color.menu_icon_mount, getString(R.string.system_mount_dev_info), R.color.menu_icon_bg_mount).setOnPreferenceClickListener(new PrimaryPreferenceListener(this, 6));
		
		addIconMenuPreference(R.drawable.ic_menu_codec, R.color.menu_icon_codec, getString(R.string.system_codecs), R.color.menu_icon_bg_codec).setOnPreferenceClickListener(new SecondaryPreferenceListener(this, 6));
	
		addIconMenuPreference(R.drawable.ic_menu_sysprop, R.color.menu_icon_sysprop, getString(R.string.system_android_system_property), R.color.menu_icon_bg_sysprop).setOnPreferenceClickListener(new PrimaryPreferenceListener(this, 7));
		
		addIconMenuPreference(R.drawable.ic_menu_prop, R.color.menu_icon_prop, getString(R.string.system_system_property), R.color.menu_icon_bg_prop).setOnPreferenceClickListener(new SecondaryPreferenceListener(this, 7));
	
		IconMenuPreference menuEnv = addIconMenuPreference(R.drawable.ic_menu_env, R.color.menu_icon_env, getString(R.string.system_environment_variables), R.color.menu_icon_bg_env);
		// Closing row of the System section.
		menuEnv.rowPosition = 4;
		menuEnv.setOnPreferenceClickListener(new PrimaryPreferenceListener(this, 0));
		
		String section1_title = getString(R.string.main_hardware);
		TitleItemPreference titlePref1 = new TitleItemPreference(activity);
		titlePref1.setLayoutResource(R.layout.preference_section_title);
		titlePref1.setTitle(section1_title);
		if (titlePref1.isSelectable()) {
			titlePref1.setSelectable(false);
		}
		getPreferenceScreen().addPreference(titlePref1);
		
		// Opening row of the Hardware section, so it gets position 2 like menuAndroid.
		IconMenuPreference menuSoC = addIconMenuPreference(R.drawable.ic_menu_soc, R.color.menu_icon_soc, getString(R.string.hardware_soc_notranslate), R.color.menu_icon_bg_soc);
		menuSoC.rowPosition = 2;
		menuSoC.setOnPreferenceClickListener(new SecondaryPreferenceListener(this, 0));
		
		addIconMenuPreference(R.drawable.ic_menu_hardware, R.color.menu_icon_hardware, getString(R.string.hardware_info), R.color.menu_icon_bg_hardware).setOnPreferenceClickListener(new PrimaryPreferenceListener(this, 1));
		
		addIconMenuPreference(R.drawable.ic_menu_battery, R.color.menu_icon_battery, getString(R.string.hardware_battery), R.color.menu_icon_bg_battery).setOnPreferenceClickListener(new SecondaryPreferenceListener(this, 1));

		addIconMenuPreference(R.drawable.ic_menu_sensors, R.color.menu_icon_sensors, getString(R.string.hardware_sensors), R.color.menu_icon_bg_sensors).setOnPreferenceClickListener(new PrimaryPreferenceListener(this, 2));

		addIconMenuPreference(R.drawable.ic_menu_camera, R.color.menu_icon_camera, getString(R.string.hardware_camera), R.color.menu_icon_bg_camera).setOnPreferenceClickListener(new SecondaryPreferenceListener(this, 2));

		IconMenuPreference menuNetwork = addIconMenuPreference(R.drawable.ic_menu_network, R.color.menu_icon_network, getString(R.string.hardware_network), R.color.menu_icon_bg_network);
		// Closing row of the Hardware section, so it gets position 4 like menuEnv.
		menuNetwork.rowPosition = 4;
		menuNetwork.setOnPreferenceClickListener(new PrimaryPreferenceListener(this, 3));
		
		
		// Spacer between the hardware rows and the buttons, drawn with a transparent background.
		PaddingPreference divider = new PaddingPreference(activity);
		getPreferenceScreen().addPreference(divider);
		divider.transparentBackground = true;
		
		
		// Style 1 and style 2 tell the two pill buttons apart. The layout is set after the row has
		// been added, before the list is first shown.
		ButtonPreference button = addButtonPreference(getString(R.string.summary), new MainClickHandler(this, 1));
		button.style = 1;
		button.setLayoutResource(R.layout.preference_pill_button);
		
		ButtonPreference button1 = addButtonPreference(getString(R.string.common_find_more_apps), new MainClickHandler(this, 2));
		button1.style = 2;
		button1.setLayoutResource(R.layout.preference_pill_button);
	}
	
}
