package feature;

import android.content.Context;

import java.io.File;

/**
 * Root access: whether an su binary is installed where Android root tools put it.
 */
public final class RootChecker {
    public static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    public RootChecker(Context context) {
    }

    public boolean isSupported() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
