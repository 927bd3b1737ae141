package image.util;

import ii.d0_2;

import java.io.IOException;

import rg.b0_2;

/**
 * A response always resumes continuation; a failure resumes it only when the call was not cancelled.
 */
public final class ContinuationCallback implements ii.f_2, eh.c_2 {
    public final mi.h_2 call;
    public final qh.l_2 continuation;

    public ContinuationCallback(mi.h_2 call, qh.l_2 continuation) {
        this.call = call;
        this.continuation = continuation;
    }

    /**
     * Cancels the call whatever the argument is; any Throwable from cancel is swallowed.
     */
    @Override
    public final Object invoke(Object cause) {
        try {
            this.call.cancel();
        } catch (Throwable ignored) {
        }
        return b0_2.a;
    }

    @Override
    public final void onFailure(ii.e_2 call, IOException e) {
        // A cancelled call is not reported to the continuation.
        if (!((mi.h_2) call).m) {
            this.continuation.resumeWith(rg.a_2.b(e));
        }
    }

    @Override
    public final void onResponse(ii.e_2 call, d0_2 response) {
        this.continuation.resumeWith(response);
    }
}
