/*
 * Reads a fixed set of keys from one camera's characteristics into a CameraInfo: a name chosen
 * from the lens direction, then six rows in a fixed order. The rows are orientation, hardware
 * level, flash, resolution, sensor size and focal lengths. Each row goes through add(), and any
 * key the camera leaves null becomes the localized "unknown".
 */
package media;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;
import android.util.SizeF;

import com.renmebex.systeminfo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import camerainfo.CameraInfo;
import camerainfo.CameraInfoItem;

/**
 * Builds the camera screen's rows from a camera's characteristics. A value the camera doesn't
 * report shows "unknown".
 */
public abstract class CameraInfoFactory {
    public static CameraInfo createCameraInfo(Context context, String id, CameraCharacteristics characteristics) {
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // A null facing gives "other". Front and back have their own names, and any other value,
        // such as an external lens, gives "external".
        int nameRes = facing == null ? R.string.camera_name_other
                : facing == CameraCharacteristics.LENS_FACING_FRONT ? R.string.camera_name_front
                : facing == CameraCharacteristics.LENS_FACING_BACK ? R.string.camera_name_back : R.string.camera_name_external;
        CameraInfo info = new CameraInfo(context.getString(nameRes), id);
        String unknown = context.getString(R.string.unknown);

        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        add(context, info, R.string.camera_orientation, orientation == null ? unknown
                : context.getString(R.string.format_degrees_notranslate, orientation));

        Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // Stays "unknown" only when the level is missing. A level not matched below shows as its
        // raw number.
        String levelText = unknown;
        if (level != null) {
            switch (level) {
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY: levelText = context.getString(R.string.camera_level_legacy); break;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED: levelText = context.getString(R.string.camera_level_limited); break;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL: levelText = context.getString(R.string.camera_level_full); break;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3: levelText = context.getString(R.string.camera_level_3); break;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL: levelText = context.getString(R.string.camera_level_external); break;
                default: levelText = String.valueOf(level); break;
            }
        }
        add(context, info, R.string.camera_hardware_level, levelText);

        Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        add(context, info, R.string.camera_flash, flash == null ? unknown
                : context.getString(flash ? R.string.yes : R.string.no));

        Size pixels = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        // The megapixel figure multiplies in float, so large pixel counts cannot overflow int. For
        // example, 4000 × 3000 gives 12000000 / 1e6 = 12.0. Locale.US keeps a dot as the decimal
        // separator on every device.
        add(context, info, R.string.camera_resolution, pixels == null ? unknown
                : String.format(Locale.US, context.getString(R.string.format_camera_resolution_notranslate),
                        pixels.getWidth(), pixels.getHeight(), pixels.getWidth() * (float) pixels.getHeight() / 1e6f));

        SizeF sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        add(context, info, R.string.camera_sensor_size, sensorSize == null ? unknown
                : String.format(Locale.US, context.getString(R.string.format_sensor_size_notranslate),
                        sensorSize.getWidth(), sensorSize.getHeight()));

        float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        String focalText = unknown;
        // An empty array counts as not reported, just like null. Otherwise every length is
        // formatted in mm and the lengths are joined with commas.
        if (focalLengths != null && focalLengths.length > 0) {
            List<String> lengths = new ArrayList<>();
            for (float length : focalLengths) {
                lengths.add(String.format(Locale.US, context.getString(R.string.format_mm_notranslate), length));
            }
            focalText = String.join(", ", lengths);
        }
        add(context, info, R.string.camera_focal_lengths, focalText);
        return info;
    }

    /**
     * Resolves the title resource against the context and appends the row after the ones already
     * added.
     */
    public static void add(Context context, CameraInfo info, int titleRes, String value) {
        info.items.add(new CameraInfoItem(context.getString(titleRes), value));
    }
}
