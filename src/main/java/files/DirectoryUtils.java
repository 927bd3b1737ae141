package files;

import android.os.Environment;

/**
 * Paths of the shared public directories (Environment.DIRECTORY_*).
 */
public abstract class DirectoryUtils {
    public static String getPublicDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type).getPath();
    }
}
