package app.gpu;

/**
 * Immutable GPU snapshot: renderer, vendor, GL version and the number of GL extensions.
 */
public final class GpuInfo {
    public final String renderer;
    public final String vendor;
    public final String version;
    public final int extensionCount;

    public GpuInfo(String renderer, String vendor, String version, int extensionCount) {
        this.renderer = renderer;
        this.vendor = vendor;
        this.version = version;
        this.extensionCount = extensionCount;
    }
}
