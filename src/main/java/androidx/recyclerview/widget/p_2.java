package androidx.recyclerview.widget;

import android.hardware.Sensor;

import java.util.Comparator;

/**
 * The app's list orders that the files name by this class and a code. 6: sensors by name
 * (ignoring case), then by type.
 */
public final class p_2 implements Comparator<Object> {
    public final int code;

    public p_2(int code) {
        this.code = code;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (code) {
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
