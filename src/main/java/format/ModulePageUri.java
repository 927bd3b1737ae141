package format;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The system page of a mainline module (its app details), or null when the module names no
 * package.
 */
public final class ModulePageUri {

    private ModulePageUri() {
    }

    public static Uri lookup(String packageName) {
        return TextUtils.isEmpty(packageName) ? null : Uri.fromParts("package", packageName, null);
    }
}
