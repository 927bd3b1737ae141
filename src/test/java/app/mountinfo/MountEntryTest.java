/*
 * Checks MountEntry.readMounts against the host's own /proc/mounts. The expected result is one
 * entry per line with at least six space-separated fields, in file order. Each entry must carry
 * the device, mount point, file system, options, freq and passno fields in that order.
 */
package app.mountinfo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class MountEntryTest {
    @Test
    public void eachMountLineWithSixFieldsGivesOneEntry() throws Exception {
        List<String[]> lines = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("/proc/mounts"))) {
            // Lines with fewer than six fields are left out, matching the entries readMounts is
            // expected to skip.
            if (line.split(" ").length >= 6) lines.add(line.split(" "));
        }

        ArrayList<MountEntry> entries = MountEntry.readMounts();

        assertEquals(lines.size(), entries.size());
        for (int i = 0; i < entries.size(); i++) {
            String[] f = lines.get(i);
            MountEntry e = entries.get(i);
            // Both sides are joined into one string, so a mismatch shows all six fields at once.
            assertEquals(f[0] + " " + f[1] + " " + f[2] + " " + f[3] + " " + f[4] + " " + f[5],
                    e.device + " " + e.mountPoint + " " + e.fileSystem + " " + e.options + " " + e.fsFreq + " " + e.fsPassno);
        }
    }
}
