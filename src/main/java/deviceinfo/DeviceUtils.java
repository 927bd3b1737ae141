/*
 * Stateless static helpers that turn device properties into display values. Each returns null when
 * a value is absent or cannot be read.
 */
package deviceinfo;

import android.content.Context;
import android.media.MediaDrm;
import android.text.TextUtils;

import com.renmebex.systeminfo.R;

import java.util.UUID;

import util.SystemValueUtils;

public abstract class DeviceUtils {

    /**
     * Returns A/B update status or {@code null} if it is not applicable.
     */
    public static String getAbUpdateStatus(Context context) {
        String abUpdateStatus = SystemValueUtils.getSystemProperty("ro.build.ab_update", "");
        // An unset property means there is no A/B update info, so the result is null. Any value
        // other than "true", for example "false", maps to the not-supported text.
        if (TextUtils.isEmpty(abUpdateStatus)) {
            return null;
        } else if ("true".equals(abUpdateStatus)) {
            return context.getString(R.string.supported) + " (A/B)";
        }
        return context.getString(R.string.not_supported);
    }

    /** Widevine DRM system ID. */
    public static final UUID drmSystemId =
            new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    public static String getDrmProperty(String propertyName) {
        MediaDrm drm = null;
        try {
            drm = new MediaDrm(drmSystemId);

            String property = drm.getPropertyString(propertyName);
            // The return value is computed here, and the finally block then releases the MediaDrm
            // session before the value reaches the caller. An empty property counts as absent.
            return TextUtils.isEmpty(property) ? null : property;

        } catch (Exception ignore) {
            // Any failure, including an unsupported scheme when MediaDrm is constructed, yields
            // null.
            return null;
        } finally {
            if (drm != null) {
                try {
                    drm.release();
                } catch (Exception ignore) {
                }
            }
        }
    }

}
