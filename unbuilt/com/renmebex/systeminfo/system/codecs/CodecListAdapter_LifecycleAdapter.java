/*
 * Calls onDestroy on the wrapped CodecListAdapter when event is ON_DESTROY, onAny is false, and
 * logger is null or its a("onDestroy") returns true. Any other event, or onAny true, does nothing.
 */
package com.renmebex.systeminfo.system.codecs;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.n_2;

import app.codec.CodecListAdapter;

public class CodecListAdapter_LifecycleAdapter implements h_2
{
	public final CodecListAdapter target;

	public CodecListAdapter_LifecycleAdapter(CodecListAdapter codecListAdapter)
	{
		target = codecListAdapter;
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
