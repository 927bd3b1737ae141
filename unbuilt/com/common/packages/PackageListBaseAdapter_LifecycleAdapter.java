/*
 * Passes the ON_DESTROY event on to the wrapped PackageListBaseAdapter's onDestroy. Nothing
 * happens when the second argument is true. When a non-null third argument is given, the call goes
 * ahead only if its a("onDestroy") returns true.
 */
package com.common.packages;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.n_2;

import app.packagelist.PackageListBaseAdapter;

public class PackageListBaseAdapter_LifecycleAdapter implements h_2
{
    public final PackageListBaseAdapter receiver;

    public PackageListBaseAdapter_LifecycleAdapter(PackageListBaseAdapter receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public final void a(n_2 event, boolean mLifecycleIrrelevant, h0_2 methodCallsLogger)
    {
        boolean calledGetter = methodCallsLogger != null;
        if (mLifecycleIrrelevant)
            return;

        if (event == n_2.ON_DESTROY)
        {
            if (!calledGetter || methodCallsLogger.a("onDestroy"))
            {
                receiver.onDestroy();
            }
        }
    }
}
