/*
 * Shows the mount entries returned by MountEntry.readMounts in a RecyclerView through a
 * MountInfoAdapter. The adapter is created once in onCreate and lives with the fragment.
 * onCreateView runs for each new view; it attaches the adapter, sets the action bar title and
 * refills the adapter. A failed read is only printed, which leaves the list as it was.
 */
package com.renmebex.systeminfo.system.partition;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.mountinfo.MountInfoAdapter;
import app.mountinfo.MountEntry;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonFragment;

import java.io.IOException;
import java.util.ArrayList;

import resources.DrawableLoader;

public class MountDeveloperInfoFragment extends CommonFragment
{
    public View rootView;
    public RecyclerView recyclerView;
    public MountInfoAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Becomes true in onAttach.
     */
    public Boolean attachedFlag = false;

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		rootView = inflater.inflate(R.layout.fragment_common_recyclerview,container,false);
		String title = getString(R.string.title_mount_developers_info);
        // Set while the view is built, so the title is applied again whenever the view is
        // recreated.
        activity.getSupportActionBar().setTitle(title);
        recyclerView = rootView.findViewById(R.id.common_list_recycler_view);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(DrawableLoader.load(getContext(), R.drawable.divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Attached before it is refilled, which is why the refill ends with notifyDataSetChanged.
        recyclerView.setAdapter(adapter);

		// The adapter outlives the view: a new view (back from the back stack) refills it afresh.
		try
		{
			ArrayList map = MountEntry.readMounts();
			// If readMounts throws, this clear is never reached and the adapter keeps its earlier
			// rows; clearing first stops a recreated view from listing each mount twice.
			adapter.adItems.clear();
			adapter.adItems.addAll(map);
			adapter.populateAds();
			adapter.loadNativeAd(2, 0);
			adapter.notifyDataSetChanged();
		}
		catch (IOException e)
		{
			// Only logged; no error message is shown to the user.
			e.printStackTrace();
		}

        return rootView;
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        context.getResources();
        synchronized (attachedFlag)
        {
            attachedFlag = Boolean.TRUE;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Built once per fragment instance with the host activity, so it survives view recreation
        // on the back stack.
        adapter = new MountInfoAdapter(activity);
    }
}
