/*
 * Callback interface that receives a GpuInfo snapshot, which may be null.
 */
package app.gpu;

public interface GpuInfoCallback {
    void onGpuInfo(GpuInfo info);
}
