package vendor;

import java.util.HashMap;
import java.util.Map;

import app.update.UpdateSettingsLauncher;
import app.update.UpdaterLauncher;
import app.update.VendorOtaLauncher;
import device.DeviceProfile;

/**
 * The vendor OS-update profiles by manufacturer (Build.MANUFACTURER lower-cased and trimmed). Each
 * vendor is read from the updater package its profile opens; the three profiles that open the
 * system's own update settings go to vendors that ship that screen. Kinds 6-9 pick the profile
 * branch of each launcher; 5 stands for the launcher's remaining ("else") branch.
 */
public final class DeviceProfiles {
    public static final Map<String, DeviceProfile> PROFILES = new HashMap<>();

    static {
        PROFILES.put("hmd global", new UpdateSettingsLauncher(6));
        PROFILES.put("motorola", new UpdateSettingsLauncher(7));
        PROFILES.put("samsung", new UpdateSettingsLauncher(8));
        PROFILES.put("vivo", new UpdateSettingsLauncher(5));
        PROFILES.put("google", new UpdaterLauncher(6));
        PROFILES.put("lge", new UpdaterLauncher(7));
        PROFILES.put("realme", new UpdaterLauncher(8));
        PROFILES.put("teclast", new UpdaterLauncher(9));
        PROFILES.put("zte", new UpdaterLauncher(5));
        PROFILES.put("asus", new VendorOtaLauncher(6));
        PROFILES.put("lenovo", new VendorOtaLauncher(7));
        PROFILES.put("oppo", new VendorOtaLauncher(8));
        PROFILES.put("oneplus", new VendorOtaLauncher(8));
        PROFILES.put("sony", new VendorOtaLauncher(9));
        PROFILES.put("xiaomi", new VendorOtaLauncher(5));
    }

    private DeviceProfiles() {
    }

    /** The profile of this manufacturer, or null when it has none. */
    public static DeviceProfile forManufacturer(String manufacturer) {
        return PROFILES.get(manufacturer);
    }
}
