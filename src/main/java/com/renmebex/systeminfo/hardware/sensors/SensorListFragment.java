package com.renmebex.systeminfo.hardware.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonFragment;

import java.util.ArrayList;

import app.sensors.SensorListAdapter;

import resources.DrawableLoader;

/**
 * This fragment is used to list available sensors and show the details of the
 * sensor selected
 *
 */
public class SensorListFragment extends CommonFragment {

	public View rootView;
	
	public SensorListAdapter adapter;
	
	public Boolean attached =false;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_selsor_list, container, false);

		RecyclerView recyclerView = rootView
				.findViewById(R.id.sensor_list_recycler_view);
		
		// Set divider on the list
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
				requireContext(), DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(DrawableLoader
				.load(requireContext(), R.drawable.divider));
		recyclerView.addItemDecoration(dividerItemDecoration);

		// improve performance if you know that changes in content
		// do not change the layout size of the RecyclerView
		recyclerView.setHasFixedSize(true);

		// use a linear layout manager
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(
				requireContext());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(mLayoutManager);

		// specify an adapter
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// The adapter already exists here because onCreate runs before onCreateView, and it
		// outlives view recreation.
		recyclerView.setAdapter(adapter);

		return rootView;
	}

	@Override
	public final void onPause() {
		super.onPause();

		// Stop listening to the currently registered sensor
		Sensor sensor = adapter.sensor;
		if (sensor != null) {
			adapter.sensorManager.unregisterListener(adapter.listener, sensor);
			adapter.sensor = null;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		
    	final String title = getString(
    			R.string.title_sensors);

    	activity.setToolbarTitle(title);
		
		// Listen again to the previously selected sensor, if any
		ArrayList items = adapter.adItems;
		int position = adapter.selectedPosition;
		// -1 means nothing is selected. The null check avoids registering a second listener when
		// the sensor is still registered.
		if (position != -1 && adapter.sensor == null) {
			Object item;
			// The list may be shorter than the saved position; an out-of-range position yields
			// null, and nothing is registered.
			if (position < items.size()) {
				item = items.get(adapter.selectedPosition);
			} else {
				item = null;
			}
			// Items that are not a Sensor are skipped, so no listener is registered for them.
			if (item instanceof Sensor) {
				adapter.registerSensor((Sensor) item);
				adapter.notifyItemRangeChanged(adapter.selectedPosition, 1, SensorListAdapter.liveValuesPayload);
			}
		}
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
		
	    // Created once per fragment instance, so onCreateView, onPause and onResume all share the
	    // same adapter and its selection.
	    adapter = new SensorListAdapter(requireActivity());
	}
}
