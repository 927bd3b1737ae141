/*
 * Forwards a destroy event to SensorListAdapter.onDestroy. Calls with onAny set are ignored. For
 * ON_DESTROY, onDestroy runs unless a non-null logger's a("onDestroy") returns false. Other events
 * do nothing.
 */
package com.renmebex.systeminfo.hardware.sensors;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.n_2;

import app.sensors.SensorListAdapter;

public class SensorListAdapter_LifecycleAdapter implements h_2 {
  public final SensorListAdapter adapter;

  public SensorListAdapter_LifecycleAdapter(SensorListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void a(n_2 event, boolean onAny,
      h0_2 logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == n_2.ON_DESTROY) {
      if (!hasLogger || logger.a("onDestroy")) {
        adapter.onDestroy();
      }
      return;
    }
  }
}
