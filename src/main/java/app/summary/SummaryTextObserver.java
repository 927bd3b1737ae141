/*
 * Copies one summary value per instance from LiveData into the fragment, with the action number
 * choosing the target field. Most branches cast the state to a String and call setValue on the
 * matching row. Boolean and integer values are converted with String.valueOf. The CPU-load and
 * memory branches update gauges on the at-a-glance preference: they store the values first and
 * redraw the preference when the in-place update fails. The GPU branch spreads one object over
 * four rows, and the default branch ignores its state and reads memory figures itself.
 */
package app.summary;

import android.app.ActivityManager;
import android.text.format.Formatter;

import androidx.lifecycle.Observer;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.AtAGlancePreference;
import com.renmebex.systeminfo.summary.SummaryFragment;

import app.gpu.GpuInfo;
import device.DeviceUtils;
import usage.UsageFormat;

public final class SummaryTextObserver implements Observer {
  public final SummaryFragment fragment;
  public final int action;

  public SummaryTextObserver(SummaryFragment fragment, int action) {
    this.fragment = fragment;
    this.action = action;
  }

  @Override
  public final void onChanged(Object state) {
    // A null state passes every cast. String cases forward it to setValue() unchanged, while cases 5 and
    // 21 turn it into the text "null" through String.valueOf.
    switch (action) {
      // Cases 0 to 17, 19, 20, 22 and 24 to 28 are plain String copies that differ only in the
      // target row.
      case 0:
        final String awakeTime = (String) state;
        fragment.awakeTime.setValue(awakeTime);
        return;
      case 1:
        final String deepSleepTime = (String) state;
        fragment.deepSleepTime.setValue(deepSleepTime);
        return;
      case 2:
        final String kernelArchitecture = (String) state;
        fragment.kernelArchitecture.setValue(kernelArchitecture);
        return;
      case 3:
        final String kernelRelease = (String) state;
        fragment.kernelRelease.setValue(kernelRelease);
        return;
      case 4:
        final String kernelVersion = (String) state;
        fragment.kernelVersion.setValue(kernelVersion);
        return;
      case 5:
        final Boolean rootAccess = (Boolean) state;
        // Root access shows as the text "true" or "false".
        fragment.rootAccess.setValue(String.valueOf(rootAccess));
        return;
      case 6:
        final String systemUptime = (String) state;
        fragment.systemUptime.setValue(systemUptime);
        return;
      case 7:
        final String rootDirectory = (String) state;
        fragment.rootDirectory.setValue(rootDirectory);
        return;
      case 8:
        final String dataDirectory = (String) state;
        fragment.dataDirectory.setValue(dataDirectory);
        return;
      case 9:
        final String downloadCacheDirectory = (String) state;
        fragment.downloadCacheDirectory.setValue(downloadCacheDirectory);
        return;
      case 10:
        final String alarmsDirectory = (String) state;
        fragment.alarmsDirectory.setValue(alarmsDirectory);
        return;
      case 11:
        final String dcimDirectory = (String) state;
        fragment.dcimDirectory.setValue(dcimDirectory);
        return;
      case 12:
        final String documentsDirectory = (String) state;
        fragment.documentsDirectory.setValue(documentsDirectory);
        return;
      case 13:
        final String downloadsDirectory = (String) state;
        fragment.downloadsDirectory.setValue(downloadsDirectory);
        return;
      case 14:
        final String moviesDirectory = (String) state;
        fragment.moviesDirectory.setValue(moviesDirectory);
        return;
      case 15:
        final String musicDirectory = (String) state;
        fragment.musicDirectory.setValue(musicDirectory);
        return;
      case 16:
        final String notificationsDirectory = (String) state;
        fragment.notificationsDirectory.setValue(notificationsDirectory);
        return;
      case 17:
        final String picturesDirectory = (String) state;
        fragment.picturesDirectory.setValue(picturesDirectory);
        return;
      case 18: {
        // The Float may be null; the stored value and the gauge value keep it as is, and only the
        // colour lookup passes it through orZero first.
        final Float cpuUsage = (Float) state;
        final AtAGlancePreference atAGlance = fragment.atAGlance;
        // The value is stored before updateGauge, so the preference holds the latest figure whether
        // the in-place update succeeds or a full redraw follows.
        atAGlance.cpuUsage = cpuUsage;
        // Redraw the whole preference when the item view could not be updated in place
        if (!atAGlance.updateGauge(atAGlance.cpuGauge, cpuUsage, null,
                UsageFormat.usageColor(atAGlance.getContext(), AtAGlancePreference.orZero(cpuUsage)))) {
          atAGlance.refresh();
        }
        return;
      }
      case 19:
        final String podcastsDirectory = (String) state;
        fragment.podcastsDirectory.setValue(podcastsDirectory);
        return;
      case 20:
        final String ringtonesDirectory = (String) state;
        fragment.ringtonesDirectory.setValue(ringtonesDirectory);
        return;
      case 21:
        final Integer coreCount = (Integer) state;
        // A state of 8 shows as "8".
        fragment.coreCount.setValue(String.valueOf(coreCount));
        return;
      case 22:
        final String cpuGovernor = (String) state;
        fragment.cpuGovernor.setValue(cpuGovernor);
        return;
      case 23:
        final GpuInfo gpuInfo = (GpuInfo) state;
        // Null until the GPU has been read, or when it can't be. In that case all four GPU rows
        // show the unavailable string.
        if (gpuInfo == null) {
          // The string is fetched once and reused for all four rows.
          final String unavailable = fragment.getString(R.string.unavailable);
          fragment.gpuVendor.setValue(unavailable);
          fragment.gpuRenderer.setValue(unavailable);
          fragment.openGlEsVersion.setValue(unavailable);
          fragment.glExtensions.setValue(unavailable);
          return;
        }

        // Fields are copied without their own null checks, so a GpuInfo whose vendor is null
        // passes null to that row.
        fragment.gpuVendor.setValue(gpuInfo.vendor);
        fragment.gpuRenderer.setValue(gpuInfo.renderer);
        fragment.openGlEsVersion.setValue(gpuInfo.version);
        // The row shows how many extensions there are, not the list itself.
        fragment.glExtensions.setValue(String.valueOf(gpuInfo.extensionCount));
        return;
      case 24:
        final String model = (String) state;
        fragment.model.setValue(model);
        return;
      case 25:
        final String manufacturer = (String) state;
        fragment.manufacturer.setValue(manufacturer);
        return;
      case 26:
        final String brand = (String) state;
        fragment.brand.setValue(brand);
        return;
      case 27:
        final String board = (String) state;
        fragment.board.setValue(board);
        return;
      case 28:
        final String totalMemory = (String) state;
        fragment.totalMemory.setValue(totalMemory);
        return;
      // Any action not listed, 29 and up or negative, runs this memory branch.
      default: {
        // The state is ignored here: memory is read fresh from DeviceUtils on each notification,
        // so the row shows figures from the moment of the call.
        final ActivityManager.MemoryInfo mi = DeviceUtils.getMemoryInfo(fragment.activity);
        final long totalMem = mi.totalMem;
        final long availMem = mi.availMem;
        // usedFraction receives available memory first and total second, the same order the
        // storage case in SummaryStatsObserver uses.
        final float fraction2 = DeviceUtils.usedFraction(availMem, totalMem);
        fragment.availableMemory.setUsage(DeviceUtils.formatMemory(fragment.activity,
                mi.availMem,
                mi.totalMem),
                fraction2, UsageFormat.usageColor(fragment.activity, fraction2));
        final AtAGlancePreference atAGlance = fragment.atAGlance;
        final Float ramUsage = fraction2;
        // The caption uses bytes in use, total minus available. With 8,000,000,000 total and
        // 3,000,000,000 available, 5,000,000,000 bytes are formatted into format_used_space.
        final String ramUsageText = fragment.getString(R.string.format_used_space,
                Formatter.formatShortFileSize(fragment.activity, totalMem - availMem));
        // Values go onto the preference before updateGauge, so a fallback refresh() draws the same
        // figures.
        atAGlance.ramUsage = ramUsage;
        atAGlance.ramText = ramUsageText;
        if (!atAGlance.updateGauge(atAGlance.ramGauge, ramUsage, ramUsageText,
                UsageFormat.usageColor(atAGlance.getContext(), fraction2))) {
          atAGlance.refresh();
        }
      }
    }
  }
}
