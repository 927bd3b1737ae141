package com.renmebex.systeminfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import billing.AppAdsController;
import billing.AppLifecycleStates;

import com.renmebex.systeminfo.common.preference.ButtonPreference;
import com.renmebex.systeminfo.common.preference.IconMenuPreference;
import com.renmebex.systeminfo.common.preference.PaddingPreference;
import com.renmebex.systeminfo.common.preference.TitleItemPreference;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;
import com.common.revenuecat.widget.PremiumHeroPreference;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import g5.r0_2;
import androidx.fragment.app.Fragment;

import app.mainui.AdStateObserver;
import app.mainui.MainClickHandler;
import app.mainui.PrimaryPreferenceListener;
import app.mainui.SecondaryPreferenceListener;

import q5.m_2;

/**
 * Home screen list built entirely in code: a premium hero row, a system section and a hardware
 * section of icon menu rows, a padding row, then two pill buttons.
 */
public class MainFragment extends CommonPreferenceFragment {
	
	public PremiumHeroPreference heroPreference;
	
	/**
	 * The cast requires the hosting activity to be a MainActivity; any other host throws
	 * ClassCastException before the ad is shown. onAdDismissed is handed to the ad call for it to
	 * run.
	 */
	public static void showInterstitialThen(MainFragment mainFragment, Runnable onAdDismissed) {
		((MainActivity) mainFragment.activity).showInterstitialAd(onAdDismissed, mainFragment.n(R.string.levelplay_interstitial_main_item_placement));
	}
	
	/**
	 * Puts newContentFragment into R.id.fragment_container with a new transaction built on the
	 * activity's fragment manager each time.
	 */
	public static void replaceContentFragment(MainFragment mainFragment, Fragment newContentFragment) {
		FragmentManager fragmentManager  = mainFragment.activity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_container, newContentFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commitAllowingStateLoss();
	}
	
	@Override
	public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View rootView = super.A(layoutInflater, viewGroup, savedInstanceState);
		rootView.setBackgroundColor(m().getColor(R.color.main_screen_bg_color));
		// Remove the list dividers
		m_2 divider = X;
		divider.b = 0;
		divider.a = null;
		// Item decorations are invalidated after each change so the list already on screen redraws
		// with the new values instead of its old spacing.
		divider.d.Z.invalidateItemDecorations();
		divider.b = 0;
		divider.d.Z.invalidateItemDecorations();
		
		return rootView;
	}
	@Override
	public final void G() {
		D = true;
		// Runs on every pass through here, so returning to this screen hides the back button again
		// and resets the message to the app name.
		notifyActivityUpdate();
		showMessage(n(R.string.app_name_sysinfo));
	}
	
	@Override
	public final void K(View view, Bundle savedInstanceState) {
		super.K(view, savedInstanceState);
		androidx.lifecycle.i0_2 premiumState = AppLifecycleStates.premiumState;
		r0_2 viewLifecycleOwner = P;
		// The observer is bound to the view's owner rather than the fragment, so it follows the
		// view's life; with no view there is no owner, and this fails fast instead.
		if (viewLifecycleOwner == null) {
			throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
					+ " when getView() is null i.e., before onCreateView() or after onDestroyView()");
		}
		premiumState.d(viewLifecycleOwner, new AdStateObserver(this, 1));
	}
	
	@Override
	public final void notifyActivityUpdate() {
		activity.setBackButtonVisible(false);
	}
	
	@Override
	public final void z(Bundle savedInstanceState) {
		super.z(savedInstanceState);
		
		// Starts from an empty screen; every row that follows is created in code.
		V(R.xml.empty_pref_screen);
		
		MainClickHandler MainClickHandler = new MainClickHandler(this, 0);
		
		// Premium hero
		PremiumHeroPreference heroPref = new PremiumHeroPreference(activity, null, 0);
		heroPref.E = R.layout.preference_premium_hero;
		if (heroPref.p) {
			heroPref.p = false;
			heroPref.h();
		}
		heroPref.clickListener = MainClickHandler;
		heroPref.h();
		Y.g.B(heroPref);
		heroPreference = heroPref;
		androidx.lifecycle.i0_2 entitlementState = AppLifecycleStates.entitlementState;
		// Receives the negated premium flag as read at this moment; heroPreference is kept so the
		// hero can be reached after creation.
		heroPref.x(!AppAdsController.isPremium);
		
		String section0_title = n(R.string.main_system);
		TitleItemPreference titlePref0 = new TitleItemPreference(activity);
		titlePref0.E = R.layout.preference_section_title;
		titlePref0.w(section0_title);
		if (titlePref0.p) {
			titlePref0.p = false;
			titlePref0.h();
		}
		Y.g.B(titlePref0);
		
		IconMenuPreference menuAndroid = addIconMenuPreference(R.drawable.ic_menu_android, R.color.menu_icon_android, n(R.string.system_android_info), R.color.menu_icon_bg_android);
		// Only the first row of each section gets position 2 and the last gets 4, and each change
		// is followed by h(). A new first or last row needs the same two steps, and the row it
		// replaces must drop them.
		menuAndroid.rowPosition = 2;
		menuAndroid.h();
		// Each listener class and index pair appears once on this screen: Secondary 0 to 7 and
		// Primary 0 to 7. A new row needs a pair that is not yet used.
		menuAndroid.e = new SecondaryPreferenceListener(this, 3);
		
		addIconMenuPreference(R.drawable.ic_menu_dev, R.color.menu_icon_dev, n(R.string.system_android_dev_info), R.color.menu_icon_bg_dev).e = new PrimaryPreferenceListener(this, 4);
		
		addIconMenuPreference(R.drawable.ic_menu_kernel, R.color.menu_icon_kernel, n(R.string.system_kernel_info), R.color.menu_icon_bg_kernel).e = new SecondaryPreferenceListener(this, 4);
		
		addIconMenuPreference(R.drawable.ic_menu_packages, R.color.menu_icon_packages, n(R.string.system_packages), R.color.menu_icon_bg_packages).e = new PrimaryPreferenceListener(this, 5);
		
		addIconMenuPreference(R.drawable.ic_menu_directory, R.color.menu_icon_directory, n(R.string.system_directory_info), R.color.menu_icon_bg_directory).e = new SecondaryPreferenceListener(this, 5);
		
		addIconMenuPreference(R.drawable.ic_menu_mount, R.color.menu_icon_mount, n(R.string.system_mount_dev_info), R.color.menu_icon_bg_mount).e = new PrimaryPreferenceListener(this, 6);
		
		addIconMenuPreference(R.drawable.ic_menu_codec, R.color.menu_icon_codec, n(R.string.system_codecs), R.color.menu_icon_bg_codec).e = new SecondaryPreferenceListener(this, 6);
	
		addIconMenuPreference(R.drawable.ic_menu_sysprop, R.color.menu_icon_sysprop, n(R.string.system_android_system_property), R.color.menu_icon_bg_sysprop).e = new PrimaryPreferenceListener(this, 7);
		
		addIconMenuPreference(R.drawable.ic_menu_prop, R.color.menu_icon_prop, n(R.string.system_system_property), R.color.menu_icon_bg_prop).e = new SecondaryPreferenceListener(this, 7);
	
		IconMenuPreference menuEnv = addIconMenuPreference(R.drawable.ic_menu_env, R.color.menu_icon_env, n(R.string.system_environment_variables), R.color.menu_icon_bg_env);
		menuEnv.rowPosition = 4;
		menuEnv.h();
		menuEnv.e = new PrimaryPreferenceListener(this, 0);
		
		String section1_title = n(R.string.main_hardware);
		TitleItemPreference titlePref1 = new TitleItemPreference(activity);
		titlePref1.E = R.layout.preference_section_title;
		titlePref1.w(section1_title);
		if (titlePref1.p) {
			titlePref1.p = false;
			titlePref1.h();
		}
		Y.g.B(titlePref1);
		
		IconMenuPreference menuSoC = addIconMenuPreference(R.drawable.ic_menu_soc, R.color.menu_icon_soc, n(R.string.hardware_soc_notranslate), R.color.menu_icon_bg_soc);
		menuSoC.rowPosition = 2;
		menuSoC.h();
		menuSoC.e = new SecondaryPreferenceListener(this, 0);
		
		addIconMenuPreference(R.drawable.ic_menu_hardware, R.color.menu_icon_hardware, n(R.string.hardware_info), R.color.menu_icon_bg_hardware).e = new PrimaryPreferenceListener(this, 1);
		
		addIconMenuPreference(R.drawable.ic_menu_battery, R.color.menu_icon_battery, n(R.string.hardware_battery), R.color.menu_icon_bg_battery).e = new SecondaryPreferenceListener(this, 1);

		addIconMenuPreference(R.drawable.ic_menu_sensors, R.color.menu_icon_sensors, n(R.string.hardware_sensors), R.color.menu_icon_bg_sensors).e = new PrimaryPreferenceListener(this, 2);

		addIconMenuPreference(R.drawable.ic_menu_camera, R.color.menu_icon_camera, n(R.string.hardware_camera), R.color.menu_icon_bg_camera).e = new SecondaryPreferenceListener(this, 2);

		IconMenuPreference menuNetwork = addIconMenuPreference(R.drawable.ic_menu_network, R.color.menu_icon_network, n(R.string.hardware_network), R.color.menu_icon_bg_network);
		menuNetwork.rowPosition = 4;
		menuNetwork.h();
		menuNetwork.e = new PrimaryPreferenceListener(this, 3);
		
		
		Preference divider = new PaddingPreference(activity);
		Y.g.B(divider);
		((PaddingPreference) divider).transparentBackground = true;
		divider.h();
		
		
		// Shares MainClickHandler with the hero row: the hero uses index 0, these buttons 1 and 2.
		ButtonPreference button = addButtonPreference(n(R.string.summary), new MainClickHandler(this, 1));
		button.style = 1;
		button.E = R.layout.preference_pill_button;
		button.h();
		
		ButtonPreference button1 = addButtonPreference(n(R.string.common_find_more_apps), new MainClickHandler(this, 2));
		button1.style = 2;
		button1.E = R.layout.preference_pill_button;
		button1.h();
	}
	
}
