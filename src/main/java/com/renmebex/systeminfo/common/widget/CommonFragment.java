package com.renmebex.systeminfo.common.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.common.commonlib.base.CommonActivity;

import androidx.fragment.app.Fragment;

public class CommonFragment extends Fragment {
    public CommonActivity activity;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whatever getActivity() returns is cast to CommonActivity; any other type throws
        // ClassCastException, so the host must be one.
        LayoutInflater.from(this.activity = (CommonActivity) this.getActivity());
        this.activity.getResources();

        this.activity.setFragmentCreated(true);
    }
}
