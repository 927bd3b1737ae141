package moduleinfo;

import android.content.pm.ModuleInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * The mainline modules installed on the device (API 29+).
 */
public final class ModuleInfoLoader {

    private ModuleInfoLoader() {
    }

    public static List<ModuleInfo> getInstalledModules(PackageManager packageManager) {
        return packageManager.getInstalledModules(0);
    }
}
