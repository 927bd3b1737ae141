/*
 * Pairs the source list a filter pass read with its matches, so publishResults can tell whether
 * the source was replaced meanwhile.
 */
package app.ui.keyvalue;

import java.util.ArrayList;
import java.util.List;

public final class FilterOutcome {
    public final List original;
    public final ArrayList filtered;

    public FilterOutcome(List original, ArrayList filtered) {
        this.original = original;
        this.filtered = filtered;
    }
}
