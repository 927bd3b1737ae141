/*
 * Shows storage usage for one mount point. The constructor inflates a layout with total, used and
 * available text views and two bar segments. setMountInfo asks the file system for sizes at the
 * entry's mountPoint, writes formatted sizes with percentages, and gives the two bar segments
 * widths in proportion to used and available space.
 */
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

    public MountDeveloperInfoStorageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.mount_dev_info_storage_view, this);
        this.totalSpaceText = (TextView)this.findViewById(R.id.total_space_txt);
        this.usedSpaceText = (TextView)this.findViewById(R.id.used_space_txt);
        this.availableSpaceText = (TextView)this.findViewById(R.id.available_space_txt);
        this.usedSpaceView = this.findViewById(R.id.used_space_view);
        this.availableSpaceView = this.findViewById(R.id.available_space_view);
    }

    /**
     * Used space is taken as total minus usable, so space that exists but is not usable by this
     * app counts as used.
     */
    public void setMountInfo(final MountEntry mountEntry) {
        final File file = new File(mountEntry.mountPoint);
        final long totalSpace = file.getTotalSpace();
        final String totalText = Formatter.formatShortFileSize(this.context, totalSpace);
        final long usableSpace = file.getUsableSpace();
        final String usableText = Formatter.formatShortFileSize(this.context, usableSpace);
        final long usedSpace = totalSpace - usableSpace;
        final String usedText = Formatter.formatShortFileSize(this.context, usedSpace);
        // For 64 GB total and 16 GB usable, used is 48 GB, giving 75% and 25%. When the path does
        // not exist, getTotalSpace returns 0, and both divisions become 0/0, which is NaN.
        final float usedPercent = usedSpace / (float)totalSpace * 100.0f;
        final float usablePercent = usableSpace / (float)totalSpace * 100.0f;
        final String usedPercentText = this.context.getString(R.string.format_percent_point_0_notranslate, usedPercent);
        final String usablePercentText = this.context.getString(R.string.format_percent_point_0_notranslate, usablePercent);
        this.totalSpaceText.setText(totalText);
        this.usedSpaceText.setText(this.context.getString(R.string.format_memory_percent_notranslate, usedText, usedPercentText));
        this.availableSpaceText.setText(this.context.getString(R.string.format_memory_percent_notranslate, usableText, usablePercentText));
        // Each segment has zero width and a weight equal to its percent, so the row splits 75:25
        // in the example above. The weights always sum to about 100.
        this.usedSpaceView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, usedPercent));
        this.availableSpaceView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, usablePercent));
    }
}
