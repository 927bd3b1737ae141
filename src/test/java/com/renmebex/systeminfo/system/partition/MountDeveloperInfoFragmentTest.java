/*
 * Checks the mount list. Every entry from MountEntry.readMounts() appears once among the adapter's
 * items, mixed with TemplateView ad slots. Each ad slot that is scrolled into view with no ad
 * loaded is GONE. The row for "/" shows its device, mount point, file system, fs_passno and a
 * visible storage view. The test then swaps in another fragment and pops it off the back stack,
 * and checks that the rebuilt view does not duplicate the mount rows.
 */
package com.renmebex.systeminfo.system.partition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.commonlib.ad.nativetemplates.TemplateView;
import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.ScreenHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.mountinfo.MountEntry;

@RunWith(RobolectricTestRunner.class)
public class MountDeveloperInfoFragmentTest {
    @Test
    public void showsOneRowPerMountWithItsStorageAndHidesEmptyAdSlots() throws Exception {
        MountDeveloperInfoFragment fragment = new MountDeveloperInfoFragment();
        ScreenHost host = ScreenHost.show(fragment);

        assertEquals("Mount developers info", host.getSupportActionBar().getTitle());
        RecyclerView list = fragment.recyclerView;
        // Each adapter item is either a MountEntry or, in every other case here, a TemplateView ad
        // slot.
        int mounts = 0;
        for (int i = 0; i < fragment.adapter.adItems.size(); i++) {
            Object item = fragment.adapter.adItems.get(i);
            if (item instanceof MountEntry) {
                mounts++;
            } else {
                // An ad slot with no ad loaded stays hidden when it is shown in the list.
                list.scrollToPosition(i);
                // Scrolling and then idling the main looper makes the list bind the slot before
                // its visibility is read.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(View.GONE, ((TemplateView) item).getVisibility());
            }
        }
        // The count must equal the fresh readMounts() size, so each mount appears exactly once.
        assertEquals(MountEntry.readMounts().size(), mounts);

        // findFirst().get() throws if there is no "/" mount, so the test needs a root entry on the
        // machine it runs on.
        MountEntry root = MountEntry.readMounts().stream().filter(e -> e.mountPoint.equals("/")).findFirst().get();
        int position = fragment.adapter.adItems.indexOf(fragment.adapter.adItems.stream()
                .filter(i -> i instanceof MountEntry && ((MountEntry) i).mountPoint.equals("/")).findFirst().get());
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the row is scrolled into view and the looper idled first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("Device: " + root.device, ((TextView) row.findViewById(R.id.device_txt)).getText().toString());
        assertEquals("Mount point: /", ((TextView) row.findViewById(R.id.mount_point_txt)).getText().toString());
        assertEquals("File system: " + root.fileSystem, ((TextView) row.findViewById(R.id.filesystem_txt)).getText().toString());
        assertEquals("fs_passno: " + root.fsPassno, ((TextView) row.findViewById(R.id.fs_passno_txt)).getText().toString());
        // The root file system must report a non-zero total size for the visible storage view to
        // be expected.
        assertTrue(new File("/").getTotalSpace() > 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.storage_view).getVisibility());

        // Back from another screen, the new view shows each mount once.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // Popping the back stack rebuilds the fragment's view with the same adapter. The mount
        // count must not grow on that rebuild.
        host.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(mounts, fragment.adapter.adItems.stream().filter(i -> i instanceof MountEntry).count());
    }
}
