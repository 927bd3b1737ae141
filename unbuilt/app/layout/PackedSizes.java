package app.layout;

import sizing.SizeConfig;

public abstract class PackedSizes {
    // Packs the value into the upper 32 bits, leaving the lower half zero
    public static final long packSize(int unit) {
        int mode = SizeConfig.mode;
        // For unit 1 the result is 4294967296, which is 1L << 32.
        return (0 & 4294967295L) | ((long) unit << 32);
    }
}
