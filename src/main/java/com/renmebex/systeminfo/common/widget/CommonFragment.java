package com.renmebex.systeminfo.common.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.common.commonlib.base.CommonActivity;

import fragment.SavedStateFragment;

public class CommonFragment extends SavedStateFragment {
    public CommonActivity activity;

    @Override
    public final void K(View view, Bundle savedInstanceState) {}

    @Override
    public void z(final Bundle savedInstanceState) {
        super.z(savedInstanceState);
        // Whatever h() returns is cast to CommonActivity; any other type throws
        // ClassCastException, so the host must be one.
        LayoutInflater.from(this.activity = (CommonActivity) this.h());
        this.activity.getResources();

        this.activity.setFragmentCreated(true);
    }
}
