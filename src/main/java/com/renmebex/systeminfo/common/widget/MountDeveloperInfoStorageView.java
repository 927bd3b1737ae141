package com.renmebex.systeminfo.common.widget;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mountinfo.MountEntry;

import com.renmebex.systeminfo.R;

import java.io.File;

public class MountDeveloperInfoStorageView extends LinearLayout {
    public final Context context;
    public final View availableSpaceView;
    public final TextView availableSpaceText;
    public final TextView totalSpaceText;
    public final TextView usedSpaceText;
    public final View usedSpaceView;

    public MountDeveloperInfoStorageView(final Context context, final AttributeSet set) {
        super(context, set);
        this.context = context;
        inflate(context, R.layout.mount_dev_info_storage_view, this);
        this.totalSpaceText = (TextView)this.findViewById(R.id.total_space_txt);
        this.usedSpaceText = (TextView)this.findViewById(R.id.used_space_txt);
        this.availableSpaceText = (TextView)this.findViewById(R.id.available_space_txt);
        this.usedSpaceView = this.findViewById(R.id.used_space_view);
        this.availableSpaceView = this.findViewById(R.id.available_space_view);
    }

    /**
     * Sizes come from java.io.File for the mount point; usable space excludes what this app cannot
     * use, so that part counts as used.
     */
    public void setMountInfo(final MountEntry mountEntry) {
        final File file = new File(mountEntry.mountPoint);
        final long totalSpace = file.getTotalSpace();
        final String formatShortFileSize = Formatter.formatShortFileSize(this.context, totalSpace);
        final long usableSpace = file.getUsableSpace();
        final String formatShortFileSize2 = Formatter.formatShortFileSize(this.context, usableSpace);
        // Example: 64 GB total and 16 GB usable give 48 GB used, 75% and 25%.
        final long n = totalSpace - usableSpace;
        final String formatShortFileSize3 = Formatter.formatShortFileSize(this.context, n);
        final float n2 = n / (float)totalSpace * 100.0f;
        final float n3 = usableSpace / (float)totalSpace * 100.0f;
        final String string = this.context.getString(R.string.format_percent_point_0_notranslate, new Object[] { n2 });
        final String string2 = this.context.getString(R.string.format_percent_point_0_notranslate, new Object[] { n3 });
        this.totalSpaceText.setText((CharSequence)formatShortFileSize);
        this.usedSpaceText.setText((CharSequence)this.context.getString(R.string.format_memory_percent_notranslate, new Object[] { formatShortFileSize3, string }));
        this.availableSpaceText.setText((CharSequence)this.context.getString(R.string.format_memory_percent_notranslate, new Object[] { formatShortFileSize2, string2 }));
        // The percentages become weights on zero-width views with MATCH_PARENT height, so the two
        // bars split the row in proportion.
        this.usedSpaceView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, n2));
        this.availableSpaceView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, n3));
    }
}
