/*
 * Bottom sheet whose state moves through the platform callbacks in order. onAttach keeps the
 * context, and onCreate restores the package name and the banner ad unit id. onCreateView then
 * builds the adapter from both and registers it for activity lifecycle callbacks. onDestroyView
 * undoes that registration, drops the adapter as a process lifecycle observer and destroys any
 * banner. onSaveInstanceState writes the two strings back under the same keys that onCreate reads.
 */
package com.common.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.packageinfo.PackageChooserAdapter;
import app.systeminfo.util.AndroidUtils;
import dialogs.AdContainerLayoutListener;

/**
 * Bottom sheet of one package's actions: a header with its icon and name, then the actions of
 * PackageChooserAdapter, with a banner below when ads are on. The package and the banner's ad
 * unit survive a re-creation through the saved state.
 */
public class PackageInfoChooserDialog extends BottomSheetDialogFragment {
	/**
	 * Stays null unless a banner was set on it; onDestroyView destroys it and clears the field.
	 */
	public AdView adView;
	public FrameLayout adContainer;

	/**
	 * Set in onAttach, which runs before onCreateView uses it for the adapter and the layout
	 * manager.
	 */
	public Context hostContext;
	public String packageName;
	public String bannerAdUnitId;

	public PackageChooserAdapter adapter;

	/**
	 * The no-argument constructor serves the framework's re-creation; the int constructor ignores
	 * its argument.
	 */
	public PackageInfoChooserDialog() {
	}

	public PackageInfoChooserDialog(int i) {
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_package_info_chooser_dialog, container, false);
		adContainer = rootView.findViewById(R.id.ad_container);
		RecyclerView actionList = rootView.findViewById(R.id.package_info_chooser_list);

		// The container is watched for its first layout only when ads are on.
		if (AndroidUtils.isEnabled()) {
			adContainer.addOnLayoutChangeListener(new AdContainerLayoutListener(this, 0));
		}

		// The adapter runs its actions in the current activity, which it tracks from here on.
		adapter = new PackageChooserAdapter(hostContext, packageName, this);
		adapter.activity = requireActivity();
		requireActivity().getApplication().registerActivityLifecycleCallbacks(adapter);
		actionList.setLayoutManager(new LinearLayoutManager(hostContext));
		actionList.setAdapter(adapter);
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		if (adView != null) {
			adView.destroy();
			this.adView = null;
		}
		// Pairs with the registration in onCreateView, so the adapter stops following activities
		// once the view is gone.
		requireActivity().getApplication().unregisterActivityLifecycleCallbacks(adapter);
		ProcessLifecycleOwner.get().getLifecycle().removeObserver(adapter);
		super.onDestroyView();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PACKAGE_NAME", packageName);
		outState.putString("BANNER_AD_UNIT_ID", bannerAdUnitId);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		hostContext = getContext();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null on a first creation, when the fields keep whatever was set before the sheet was
		// shown.
		if (savedInstanceState != null) {
			packageName = savedInstanceState.getString("PACKAGE_NAME");
			bannerAdUnitId = savedInstanceState.getString("BANNER_AD_UNIT_ID");
		}
	}
}
