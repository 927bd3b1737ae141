/*
 * Shows the Android version history as a vertical, divided list inside a fragment. onCreate builds
 * the VersionListAdapter before onCreateView runs, so the RecyclerView receives an adapter that
 * already exists. onStart sets the action bar title through the activity field inherited from
 * CommonFragment. onAttach sets contextLock to true once a context is attached.
 */
package com.renmebex.systeminfo.system.android.versionhistory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonFragment;

import com.renmebex.systeminfo.system.android.versionhistory.VersionListAdapter;

public class VersionListFragment extends CommonFragment {
    public View rootView;
    /**
     * Created once per fragment instance in onCreate and reused by every view hierarchy that
     * onCreateView builds.
     */
    public VersionListAdapter adapter;
    // Synchronization stuff
    public Boolean contextLock = false;

    // Override Fragment methods
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.fragment_version_list, container, false);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.version_list_recycler_view);
        // Draws a line between vertical rows, using R.drawable.divider in place of the default
        // divider drawable.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        recyclerView.addItemDecoration(decoration);
        // Tells RecyclerView that adapter changes never resize the list itself, so it can skip a
        // full layout pass on updates.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fragment lifecycle runs onCreate before onCreateView, so adapter is already set
        // here.
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        String title = getString(R.string.title_android_version_history);
        // Relies on the host activity having a support action bar; getSupportActionBar returns
        // null otherwise.
        activity.getSupportActionBar().setTitle(title);
    }

    /*-********************************************************-*
     *-               Override parent's methods                -*
     *-********************************************************-*/
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        context.getResources();
        synchronized (contextLock) {
            contextLock = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get Android Version List
        adapter = new VersionListAdapter(getActivity());
    }
}
