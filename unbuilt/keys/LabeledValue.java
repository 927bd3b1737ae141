/*
 * Immutable pairing of a string key with a LoadedItem; neither field is null-checked.
 */
package keys;

import items.LoadedItem;

public final class LabeledValue {
    public final String key;
    public final LoadedItem value;

    public LabeledValue(String key, LoadedItem value) {
        this.key = key;
        this.value = value;
    }
}
