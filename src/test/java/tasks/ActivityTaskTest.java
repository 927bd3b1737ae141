/*
 * Checks that ActivityTask.parseProperties turns getprop-style "[key]: [value]" lines into
 * KeyValuePairs, in input order, and skips lines that do not match that form.
 */
package tasks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

import app.ui.keyvalue.KeyValuePair;

public class ActivityTaskTest {
    @Test
    public void getpropLinesGiveKeyAndValueAndOtherLinesAreSkipped() {
        // Of the five entries, "not a property" is skipped, which leaves 4. An empty value gives
        // "". A value may run across a newline, and it keeps inner brackets, as in "Pixel [test]".
        ArrayList<KeyValuePair> pairs = ActivityTask.parseProperties(
                "[ro.build.version.sdk]: [35]\n"
                        + "not a property\n"
                        + "[ro.empty]: []\n"
                        + "[persist.note]: [first line\nsecond line]\n"
                        + "[ro.product.model]: [Pixel [test]]\n");

        assertEquals(4, pairs.size());
        assertEquals("ro.build.version.sdk", pairs.get(0).key);
        assertEquals("35", pairs.get(0).value);
        assertEquals("", pairs.get(1).value);
        assertEquals("persist.note", pairs.get(2).key);
        assertEquals("first line\nsecond line", pairs.get(2).value);
        assertEquals("Pixel [test]", pairs.get(3).value);
    }
}
