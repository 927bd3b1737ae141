/*
 * Holds one key and one value; a null argument becomes an empty string, so filtering and copying
 * can lowercase and concatenate without null checks.
 */
package app.ui.keyvalue;

public final class KeyValuePair {
    public final String value;
    public final String key;

    public KeyValuePair(String key, String value) {
        if (key == null) {
            key = "";
        }
        this.key = key;
        if (value == null) {
            value = "";
        }
        this.value = value;
    }
}
