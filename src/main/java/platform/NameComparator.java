package platform;

import android.content.pm.ModuleInfo;
import android.hardware.Sensor;

import java.util.Comparator;

/**
 * The app's list orders by name, chosen by a code. 1: mainline modules by name (ignoring case);
 * 6: sensors by name (ignoring case), then by type.
 */
public final class NameComparator implements Comparator<Object> {
    public final int code;

    public NameComparator(int code) {
        this.code = code;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (code) {
            case 1:
                return String.valueOf(((ModuleInfo) first).getName())
                        .compareToIgnoreCase(String.valueOf(((ModuleInfo) second).getName()));
            case 6: {
                Sensor a = (Sensor) first;
                Sensor b = (Sensor) second;
                int byName = a.getName().compareToIgnoreCase(b.getName());
                return byName != 0 ? byName : Integer.compare(a.getType(), b.getType());
            }
            default:
                return 0;
        }
    }
}
