/*
 * Shows thermal readings in a vertical RecyclerView. The ThermalAdapter is built in onCreate and
 * attached to the list in onCreateView, so onCreate must run first for the list to get a non-null
 * adapter. Each resume sets the toolbar title through the host activity, and onAttach sets the
 * attached flag.
 */
package com.renmebex.systeminfo.hardware.thermal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonFragment;

import thermal.ThermalAdapter;

public class ThermalFragment extends CommonFragment {
	public View rootView;

	public ThermalAdapter adapter;
	
	public RecyclerView recyclerView;

	public LinearLayoutManager layoutManager;
	
	public Boolean attached = false;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_thermal,
				container, false);

		// The inflated layout must contain thermal_recycler_view, because the calls that follow
		// use the result of findViewById directly.
		recyclerView = rootView
				.findViewById(R.id.thermal_recycler_view);

		// improve performance if you know that changes in content
		// do not change the layout size of the RecyclerView
		recyclerView.setHasFixedSize(true);

		// use a linear layout manager
		layoutManager = new LinearLayoutManager(requireContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		// specify an adapter
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// The adapter comes from onCreate, so if only the view is destroyed and inflated again,
		// the same adapter instance is attached again and its data outlives the view.
		recyclerView.setAdapter(adapter);

		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();

    	final String title = getString(
    			R.string.title_thermal);

    	activity.setToolbarTitle(title);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		context.getResources();

		synchronized (attached) {
			attached = true;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    adapter = new ThermalAdapter(requireActivity());
	}
}
