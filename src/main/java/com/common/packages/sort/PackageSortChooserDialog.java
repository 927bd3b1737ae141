/*
 * Bottom sheet that lists eight package sort orders above an optional banner ad container.
 * onAttach captures the host context. When the host activity implements
 * AdapterView.OnItemClickListener and no listener is set yet, onAttach also keeps the activity as
 * itemClickListener. onCreateView then inflates the sheet, builds the adapter from that context
 * and sends taps to SortItemClickListener. The banner ad unit id survives recreation through the
 * saved-state bundle, and onDestroyView releases any AdView before the view hierarchy goes away.
 */
package com.common.packages.sort;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.renmebex.systeminfo.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dialogs.AdContainerLayoutListener;
import packagesort.SortItemClickListener;
import app.systeminfo.util.AndroidUtils;

import java.util.ArrayList;

public class PackageSortChooserDialog extends BottomSheetDialogFragment {
	public AdView adView;
	public FrameLayout adContainer;

	public Context hostContext;
	public String bannerAdUnitId;

	public View rootView;
	public ListView sortListView;

	public AdapterView.OnItemClickListener itemClickListener;

	public PackageSortChooserDialog() {
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_package_sort_chooser_dialog, container, false);
		adContainer = rootView.findViewById(R.id.ad_container);
		sortListView = rootView.findViewById(R.id.package_sort_chooser_list);

		// The layout listener on the ad container is added only when AndroidUtils.isEnabled()
		// returns true; otherwise the container is left as inflated.
		if (AndroidUtils.isEnabled()) {
			adContainer.addOnLayoutChangeListener(new AdContainerLayoutListener(this, 3));
		}

		// Positions follow insertion order: 0 and 1 sort by app name ascending and descending, 2
		// and 3 by package name, 4 and 5 by size, and 6 and 7 by install date, so position 5 means
		// size descending. Reordering these lines changes what each position passed to the click
		// listener means.
		final ArrayList<String> sortList = new ArrayList<>();
		sortList.add(getString(R.string.pkg_sort_chooser_by_app_name_ascending));
		sortList.add(getString(R.string.pkg_sort_chooser_by_app_name_descending));
		sortList.add(getString(R.string.pkg_sort_chooser_by_pkg_name_ascending));
		sortList.add(getString(R.string.pkg_sort_chooser_by_pkg_name_descending));
		sortList.add(getString(R.string.pkg_sort_chooser_by_app_size_ascending));
		sortList.add(getString(R.string.pkg_sort_chooser_by_app_size_descending));
		sortList.add(getString(R.string.pkg_sort_chooser_by_install_date_ascending));
		sortList.add(getString(R.string.pkg_sort_chooser_by_install_date_descending));
		// hostContext is set in onAttach, which the fragment lifecycle runs before onCreateView,
		// so it is available here.
		ArrayAdapter sortListAdapter = new ArrayAdapter<>(hostContext,
			R.layout.package_sort_chooser_item, sortList.toArray(new String[sortList.size()]));

		sortListView.setOnItemClickListener(new SortItemClickListener(this));
		sortListView.setAdapter(sortListAdapter);
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// Destroying and then nulling the AdView before calling super turns a repeated call into a
		// no-op.
		if (adView != null) {
			adView.destroy();
			this.adView = null;
		}
		super.onDestroyView();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written under "BANNER_AD_UNIT_ID", the same key onCreate reads back. Change both together.
		outState.putString("BANNER_AD_UNIT_ID", bannerAdUnitId);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		hostContext = getContext();
		if (itemClickListener == null && context instanceof AdapterView.OnItemClickListener) {
			itemClickListener = (AdapterView.OnItemClickListener) context;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			bannerAdUnitId = savedInstanceState.getString("BANNER_AD_UNIT_ID");
		}
	}

	public PackageSortChooserDialog(int i) {
	}
}
