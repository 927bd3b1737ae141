/*
 * Reads /proc/mounts into MountEntry objects, one for each line that has at least six
 * space-separated fields: device, mount point, filesystem type, options, dump frequency and fsck
 * pass number. Shorter lines are skipped, and any fields past the sixth are ignored. toString
 * gives a one-line debug form of an entry.
 */
package app.mountinfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class MountEntry {
  public String device;
  public String mountPoint;
  public String fileSystem;
  public String options;
  public int fsFreq, fsPassno;

  public static ArrayList<MountEntry> readMounts() throws IOException {
    final InputStream inputStream = new FileInputStream("/proc/mounts");
    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.defaultCharset());
    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
    ArrayList<MountEntry> mountEntries = new ArrayList<>();
    try {
      String mountEntryStr;
      while ((mountEntryStr = bufferedReader.readLine()) != null) {
        String[] components;
        // split(" ") splits on single spaces, so two spaces in a row yield an empty field and
        // shift the later columns.
        if ((components = mountEntryStr.split(" ")).length < 6)
          continue; // invalid mount

        MountEntry entry = new MountEntry();
        entry.device = components[0];
        entry.mountPoint = components[1];
        entry.fileSystem = components[2];
        entry.options = components[3];
        // A non-numeric fifth or sixth field throws NumberFormatException, which leaves the loop
        // and ends the whole read.
        entry.fsFreq = Integer.parseInt(components[4]);
        entry.fsPassno = Integer.parseInt(components[5]);
        mountEntries.add(entry);

      }
    } finally {
      // Closing the reader also closes the file stream; a failed close is only printed, and the
      // list parsed so far is still returned.
      try {
        bufferedReader.close();
      } catch(IOException e) {
        e.printStackTrace();
      }
    }
    return mountEntries;
  }

  @Override
  public String toString() {
    return "device='" + device + "', mountpoint='" + mountPoint + "', fs='" + fileSystem + "', options='" + options +
        "', fs_freq=" +  fsFreq + ", fs_passno=" + fsPassno;
  }
}
