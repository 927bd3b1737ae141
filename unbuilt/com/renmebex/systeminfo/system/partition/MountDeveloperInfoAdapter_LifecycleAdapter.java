/*
 * Calls onDestroy on the wrapped MountInfoAdapter when event is ON_DESTROY, onAny is false, and
 * logger is null or its a("onDestroy") returns true. Any other event, or onAny true, does nothing.
 */
package com.renmebex.systeminfo.system.partition;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.n_2;

import app.mountinfo.MountInfoAdapter;

public class MountDeveloperInfoAdapter_LifecycleAdapter implements h_2
{
	public final MountInfoAdapter target;

	public MountDeveloperInfoAdapter_LifecycleAdapter(MountInfoAdapter mountDeveloperInfoAdapter)
	{
		target = mountDeveloperInfoAdapter;
	}

	@Override
	public final void a(n_2 event, boolean onAny, h0_2 logger)
	{
		boolean hasLogger = logger != null;
		if (!onAny)
		{
			if (event == n_2.ON_DESTROY)
			{
				// A null logger skips the check, and onDestroy runs directly.
				if (!hasLogger || logger.a("onDestroy"))
				{
					target.onDestroy();
					return;
				}
			}
		}
	}
}
