package app.gpu;

/**
 * Immutable GPU snapshot. queryGpuInfo stores the GL extension count in coreCount.
 */
public final class GpuInfo {
    public final String renderer;
    public final String vendor;
    public final String version;
    public final int coreCount;

    public GpuInfo(String renderer, String vendor, String version, int coreCount) {
        this.renderer = renderer;
        this.vendor = vendor;
        this.version = version;
        this.coreCount = coreCount;
    }
}
