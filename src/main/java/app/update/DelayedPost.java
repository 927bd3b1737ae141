package app.update;

import android.os.Handler;

import app.gpu.GpuInfo;
import app.gpu.GpuInfoCallback;
import app.gpu.HardwareInfo;

/**
 * Work run on a background thread whose result is posted back through a handler. Code 3 (thread
 * "GpuInfoProvider"): query the GPU once, cache the answer in HardwareInfo and hand it to the
 * callback on the handler's thread.
 */
public final class DelayedPost implements Runnable {
    public final int code;
    public final Handler handler;
    public final GpuInfoCallback callback;

    public DelayedPost(int code, Handler handler, GpuInfoCallback callback) {
        this.code = code;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        GpuInfo info;
        try {
            info = HardwareInfo.queryGpuInfo();
        } catch (Throwable t) {
            info = null;
        }
        synchronized (HardwareInfo.lock) {
            HardwareInfo.cachedInfo = info;
            HardwareInfo.initialized = true;
        }
        final GpuInfo result = info;
        handler.post(() -> callback.onGpuInfo(result));
    }
}
