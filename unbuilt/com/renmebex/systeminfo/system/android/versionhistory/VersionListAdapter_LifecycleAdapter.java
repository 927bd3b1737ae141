/*
 * Routes lifecycle events to a VersionListAdapter: ON_CREATE calls its onCreate and ON_DESTROY
 * calls its onDestroy, while an onAny pass or any other event does nothing.
 */
package com.renmebex.systeminfo.system.android.versionhistory;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import adapters.VersionListAdapter;

public class VersionListAdapter_LifecycleAdapter implements GeneratedAdapter {
    public final VersionListAdapter lifecycleTarget;

    public VersionListAdapter_LifecycleAdapter(VersionListAdapter receiver) {
        this.lifecycleTarget = receiver;
    }

    @Override
    public final void callMethods(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // When a logger is given, it must approve the method name so one method is not
                // called twice for the same event; with no logger the call always goes ahead.
                if (!hasLogger || logger.approveCall("onCreate")) {
                    lifecycleTarget.onCreate();
                    return;
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("onDestroy")) {
                    lifecycleTarget.onDestroy();
                    return;
                }
            }
        }
    }
}
