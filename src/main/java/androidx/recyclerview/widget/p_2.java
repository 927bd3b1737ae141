package androidx.recyclerview.widget;

import android.content.pm.ModuleInfo;

import java.util.Comparator;

/**
 * The app's list orderings, by kind; kind 1 sorts mainline modules by name, ignoring case.
 */
public final class p_2 implements Comparator<Object> {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return String.valueOf(((ModuleInfo) a).getName()).compareToIgnoreCase(String.valueOf(((ModuleInfo) b).getName()));
    }
}
