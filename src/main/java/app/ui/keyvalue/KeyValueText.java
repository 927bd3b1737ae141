/*
 * Holds a pattern for bracketed key/value text and turns pairs back into plain "key=value" lines.
 */
package app.ui.keyvalue;

import java.util.ArrayList;
import java.util.regex.Pattern;

public abstract class KeyValueText {
    /**
     * ^ and $ match at each line, and . crosses newlines.
     */
    public static final Pattern linePattern = Pattern.compile("^\\[(.+?)\\]: \\[(.*?)\\]$", Pattern.MULTILINE | Pattern.DOTALL);

    /**
     * Pairs a/1 and b/2 give "a=1\nb=2" with no trailing newline; an empty list gives an empty
     * string.
     */
    public static String toText(ArrayList pairs) {
        StringBuilder sb = new StringBuilder();
        int size = pairs.size();
        for (int index = 0; index < size; index++) {
            KeyValuePair keyValuePair = (KeyValuePair) pairs.get(index);
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(keyValuePair.key + "=" + keyValuePair.value);
        }
        return sb.toString();
    }
}
