/*
 * Pushes storage, encryption and screen values from LiveData into the summary fragment's rows; the
 * action number picks the single value an instance handles. Most cases cast the state and call
 * setValue on one row. The storage-usage case also computes a fraction and derives text and colour
 * from it. It then feeds the at-a-glance gauge and falls back to a full redraw when needed.
 */
package app.summary;

import android.text.format.Formatter;

import androidx.lifecycle.Observer;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.AtAGlancePreference;
import com.renmebex.systeminfo.summary.SummaryFragment;

import device.DeviceUtils;
import storage.StorageInfo;
import usage.UsageFormat;

public final class SummaryStatsObserver implements Observer {
  public final SummaryFragment fragment;
  public final int action;

  public SummaryStatsObserver(SummaryFragment fragment, int action) {
    this.fragment = fragment;
    this.action = action;
  }

  @Override
  public final void onChanged(Object state) {
    switch (action) {
      case 0:
        // The state is unboxed into formatShortFileSize, so a null here fails on unboxing, unlike
        // the String cases, which pass null through.
        final Long totalStorage = (Long) state;
        final String totalStorageStr = Formatter.formatShortFileSize(fragment.activity, totalStorage);
        fragment.totalStorage.setValue(totalStorageStr);
        return;
      case 1:
        final StorageInfo si = (StorageInfo) state;
        final long free = si.freeBytes;
        final long total = si.totalBytes;
        // One fraction feeds the row's value, its colour and the gauge, so all three agree on each
        // update.
        final float freePercent = DeviceUtils.usedFraction(free, total);
        fragment.availableStorage.setUsage(DeviceUtils.formatMemory(fragment.activity,
                        si.freeBytes,
                        total),
                freePercent, UsageFormat.usageColor(fragment.activity, freePercent));
        // Values are stored on the preference before updateGauge, so a full redraw through refresh()
        // still has current figures.
        final AtAGlancePreference atAGlance = fragment.atAGlance;
        final Float storageUsage = freePercent;
        // The gauge caption formats the free byte count alone into format_free_space, while the
        // row above is given both free and total.
        final String storageUsageText = fragment.getString(R.string.format_free_space,
                Formatter.formatShortFileSize(fragment.activity, si.freeBytes));
        atAGlance.storageUsage = storageUsage;
        atAGlance.storageText = storageUsageText;
        // Redraw the whole preference when the item view could not be updated in place
        if (!atAGlance.updateGauge(atAGlance.storageGauge, storageUsage, storageUsageText,
                UsageFormat.usageColor(atAGlance.getContext(), freePercent))) {
          atAGlance.refresh();
        }
        return;
      case 2:
        // Encryption state and type arrive as finished strings and are shown unchanged.
        final String encryption = (String) state;
        fragment.encryption.setValue(encryption);
        return;
      case 3:
        final String encryptionType = (String) state;
        fragment.encryptionType.setValue(encryptionType);
        return;
      case 4:
        final Double diagonalSize = (Double) state;
        fragment.screenSize.setValue(DeviceUtils.formatInches(fragment.activity, diagonalSize));
        return;
      case 5:
        final String screenResolution = (String) state;
        fragment.screenResolution.setValue(screenResolution);
        return;
      case 6:
        final String screenDensity = (String) state;
        fragment.screenDensity.setValue(screenDensity);
        return;
      // Action 7 and any unlisted number land here.
      default:
        final String densityQualifier = (String) state;
        fragment.densityQualifier.setValue(densityQualifier);
    }
  }
}
