/*
 * Gathers CPU, SoC and GPU details for display. Static helpers read per-core sysfs files under
 * /sys/devices/system/cpu, /proc/cpuinfo, system properties and Build fields. They turn kHz
 * readings into formatted MHz or GHz strings and return null or an unavailable string when nothing
 * can be read. getCpuCount bounds each per-core loop. queryGpuInfo builds a short-lived EGL
 * pbuffer and ES 2 context to read GL strings, while requestGpuInfo either answers from the cached
 * snapshot or starts a background thread that posts through a main-looper Handler.
 */
package app.gpu;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renmebex.systeminfo.R;

import app.text.TextJoiner;
import app.update.DelayedPost;
import util.SystemValueUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public abstract class HardwareInfo {

    /**
     * Snapshot handed straight to callers of requestGpuInfo once initialized is true; it may be
     * null.
     */
    public static GpuInfo cachedInfo;

    /**
     * Checked under lock in requestGpuInfo; while false, each request starts a new worker thread.
     */
    public static boolean initialized;

    /**
     * Guards reads of initialized and cachedInfo so the flag and the snapshot are seen together.
     */
    public static final Object lock = new Object();

    /**
     * Takes a kHz value as text and integer-divides it by 1000, so "1804800" gives 1804. A null
     * input yields feature_unavailable, and unparseable text yields the plain unavailable string.
     */
    public static String formatFrequency(Context ctx, String s) {
        if (s == null) {
            return ctx.getString(R.string.feature_unavailable);
        }
        try {
            return String.format(ctx.getString(R.string.format_mhz_notranslate),
                    Integer.parseInt(s) / 1000);
        } catch (Exception e) {
            return ctx.getString(R.string.unavailable);
        }
    }

    /**
     * Returns the lowest cpuinfo_min_freq and highest cpuinfo_max_freq across all cores, each in
     * MHz. Missing or unparseable files are skipped. For mins 300000 and 710400 and maxes 1804800
     * and 2841600 the range is 300 to 2841. Returns null if either side found no readable value.
     */
    public static String getFrequencyRange(Context ctx) {
        int cpuCount = getCpuCount();
        boolean success = false;
        int tempMin = Integer.MAX_VALUE;

        for (int i = 0; i < cpuCount; i++) {
            File f = new File(String.format("/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq", i));
            if (f.exists()) {
                String s = SystemValueUtils.readFile(f.getAbsolutePath());
                try {
                    int freq = Integer.parseInt(s);
                    if (freq < tempMin) {
                        tempMin = freq;
                        success = true;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Despite the name, this still holds kHz; the division by 1000 happens only when
        // formatting.
        Integer minFreqMhz = success ? tempMin : null;

        cpuCount = getCpuCount();
        success = false;
        // tempMin is reused here as the running maximum, so it starts at the smallest int.
        tempMin = Integer.MIN_VALUE;

        for (int i = 0; i < cpuCount; i++) {
            File f = new File(String.format("/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", i));
            if (f.exists()) {
                String s = SystemValueUtils.readFile(f.getAbsolutePath());
                try {
                    int freq = Integer.parseInt(s);
                    if (freq > tempMin) {
                        tempMin = freq;
                        success = true;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        Integer maxFreqMhz = success ? tempMin : null;

        // Both ends must be known; a range with only one end is reported as null rather than
        // partially.
        if (minFreqMhz != null && maxFreqMhz != null) {
            try {
                return String.format(ctx.getString(R.string.format_mhz_range_notranslate),
                        minFreqMhz / 1000,
                        maxFreqMhz / 1000);
            } catch (Exception e) {
                return ctx.getString(R.string.unavailable);
            }
        } else {
            return null;
        }
    }

    /**
     * Groups cores by their cpuinfo_max_freq and emits one "count at frequency" piece per distinct
     * value, joined with " + ". TreeMap ordering puts slower clusters first. For example, four
     * cores at 1804800 and four at 2419200 give two pieces in that order. Returns null when no
     * core's value could be read.
     */
    public static String getClusterSummary(Context ctx) {
        TreeMap<Integer, Integer> freqCount = new TreeMap<>();
        int cpuCount = getCpuCount();
        List<Integer> maxFreqs = new ArrayList<>(cpuCount);

        for (int i = 0; i < cpuCount; i++) {
            Integer freq = null;
            File f = new File(String.format("/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", i));
            if (f.exists()) {
                try {
                    freq = Integer.parseInt(SystemValueUtils.readFile(f.getAbsolutePath()));
                } catch (Exception ignored) {
                }
            }
            maxFreqs.add(freq);
        }

        // Null entries are cores whose file was missing or unparseable; they are left out of every
        // count.
        for (Integer freqKhz : maxFreqs) {
            if (freqKhz == null) {
                continue;
            }
            Integer count = freqCount.get(freqKhz);
            freqCount.put(freqKhz, count != null ? count + 1 : 1);
        }

        if (freqCount.isEmpty()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<Integer, Integer> e : freqCount.entrySet()) {
            if (sb.length() > 0) {
                sb.append(" + ");
            }

            int khz = e.getKey();
            String freqStr;
            // Values of 1000000 kHz and above are shown in GHz as a float, so 2419200 gives 2.4192
            // before the pattern rounds it. Smaller values are shown in whole MHz, so 710400 gives
            // 710. Locale.US keeps the decimal point fixed.
            if (khz >= 1000000) {
                freqStr = String.format(Locale.US,
                        ctx.getString(R.string.format_ghz_notranslate),
                        khz / 1E06F);
            } else {
                freqStr = String.format(Locale.US,
                        ctx.getString(R.string.format_mhz_notranslate),
                        khz / 1000);
            }

            sb.append(ctx.getString(R.string.format_cluster_notranslate, e.getValue(), freqStr));
        }

        return sb.toString();
    }

    /**
     * Counts consecutive cpuN directories from cpu0, stopping at the first gap or at 128. If cpu0
     * to cpu7 exist, it returns 8. If cpu0 is absent, it returns 0 and the callers' loops read
     * nothing.
     */
    public static int getCpuCount() {
        int i = 0;
        while (i < 128) {
            File f = new File(String.format("/sys/devices/system/cpu/cpu%d", i));
            if (f.exists()) {
                i++;
            } else {
                break;
            }
        }

        return i;
    }

    /**
     * Reads only cpu0's scaling_governor and assumes the other cores match. A missing file gives
     * feature_unavailable.
     */
    public static String getGovernor(Context ctx) {
        int c = 0;
        String path = String.format("/sys/devices/system/cpu/cpu%d", c) +
                "/cpufreq/scaling_governor";
        File f = new File(path);
        if (!f.isFile()) {
            return ctx.getString(R.string.feature_unavailable);
        }
        return SystemValueUtils.readFile(f.getAbsolutePath());
    }

    /**
     * Tries sources in order. On Android 12 and later it uses Build.SOC_MODEL, prefixed with
     * SOC_MANUFACTURER when usable. Otherwise it uses the /proc/cpuinfo Hardware line, then the
     * ro.board.platform property, and finally Build.HARDWARE.
     */
    public static String getSocName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String manufacturer = Build.SOC_MANUFACTURER;
            // Empty or literal "unknown" values count as absent. A manufacturer without a model is
            // never returned alone.
            if (TextUtils.isEmpty(manufacturer) || "unknown".equals(manufacturer)) {
                manufacturer = null;
            } else {
                manufacturer = Build.SOC_MANUFACTURER;
            }

            String model = Build.SOC_MODEL;
            if (TextUtils.isEmpty(model) || "unknown".equals(model)) {
                model = null;
            } else {
                model = Build.SOC_MODEL;
            }

            if (model != null) {
                if (manufacturer != null) {
                    return TextJoiner.join(manufacturer, " ", model);
                }
                return model;
            }
        }

        BufferedReader reader = null;
        String line;
        String hardware = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            while ((line = reader.readLine()) != null) {
                // Takes the text after the first colon of the first Hardware line that has one.
                // Read errors are swallowed, so the next fallback is used.
                if (line.startsWith("Hardware")) {
                    int index = line.indexOf(':');
                    if (index >= 0) {
                        hardware = line.substring(index + 1).trim();
                        if (TextUtils.isEmpty(hardware)) {
                            hardware = null;
                        }
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }

        if (!TextUtils.isEmpty(hardware)) {
            return hardware;
        }

        hardware = SystemValueUtils.getProperty("ro.board.platform", "");
        if (!TextUtils.isEmpty(hardware)) {
            return hardware;
        }

        // Last resort, returned as is without an emptiness check.
        return Build.HARDWARE;
    }

    /**
     * If already initialized, the callback runs synchronously on the caller's thread with the
     * cached snapshot, which may be null. Otherwise a named worker thread is started with a
     * Handler bound to the main looper.
     */
    public static void requestGpuInfo(final GpuInfoCallback cb) {
        synchronized(lock) {
            if (initialized) {
                cb.onGpuInfo(cachedInfo);
                return;
            }
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // The lock is released before the thread starts, so concurrent uninitialized requests each
        // start their own thread.
        new Thread(new DelayedPost(3, handler, cb), "GpuInfoProvider").start();
    }

    /**
     * Returns null if any EGL or GL step fails, or if the renderer string is empty. Resources are
     * released in reverse order of creation: the inner finally unbinds and destroys the context
     * and surface, and the outer finally terminates the display on every path after a successful
     * eglInitialize.
     */
    public static GpuInfo queryGpuInfo() {
        String extensions;
        int extensionsCount = 0;
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            return null;
        }

        // offset (0) is passed as every array offset, and one (1) as the minor version's offset,
        // the config count and the pbuffer size.
        int offset = 0;
        int one = 1;
        int[] versions = new int[2];

        // The major version is written to versions[0] and the minor version to versions[1].
        if (!EGL14.eglInitialize(display, versions, offset, versions, one)) {
            return null;
        }

        try {
            int EGL_RENDERABLE_TYPE = 12352;
            int EGL_OPENGL_ES2_BIT = 4;
            int EGL_SURFACE_TYPE = 12339;
            int EGL_PBUFFER_BIT = 1;
            int EGL_NONE = 12344;

            // Requests a config that can render ES 2 and back a pbuffer; no window is needed just
            // to query strings.
            int[] configAttribs = new int[]{
                    EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL_SURFACE_TYPE, EGL_PBUFFER_BIT,
                    EGL_NONE
            };

            EGLConfig[] configs = new EGLConfig[1];
            EGLConfig config;
            int[] numConfigs = new int[1];
            // Fails when no config matches, i.e. when numConfigs reports zero configs.
            if (!EGL14.eglChooseConfig(display, configAttribs,
                    offset, configs, offset,
                    one, numConfigs, offset) || numConfigs[0] == 0) {
                return null;
            }

            // Only the first matching config is used, since the array and the requested count are
            // both one.
            config = configs[0];
            if (config == null) {
                return null;
            }

            int EGL_WIDTH = 12375;
            int EGL_HEIGHT = 12374;

            // A 1x1 pbuffer is the smallest surface that can be made current.
            int[] surfaceAttribs = new int[]{
                    EGL_WIDTH, one,
                    EGL_HEIGHT, one,
                    EGL_NONE
            };

            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, config, surfaceAttribs, offset);
            if (surface == EGL14.EGL_NO_SURFACE) {
                return null;
            }

            int EGL_CONTEXT_CLIENT_VERSION = 12440;
            int eglContextVersion = 2;
            int[] contextAttribs = new int[]{
                    EGL_CONTEXT_CLIENT_VERSION, eglContextVersion,
                    EGL_NONE
            };

            EGLContext context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                    contextAttribs, offset);
            // The inner try has not been entered yet, so the surface must be destroyed here; the
            // outer finally still terminates the display.
            if (context == EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroySurface(display, surface);
                return null;
            }

            try {
                if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
                    return null;
                }

                String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
                if (TextUtils.isEmpty(renderer)) {
                    return null;
                }

                String vendor = GLES20.glGetString(GLES20.GL_VENDOR);
                String version = GLES20.glGetString(GLES20.GL_VERSION);
                extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
                if (!TextUtils.isEmpty(extensions)) {
                    // Counts whitespace-separated names, so "GL_OES_a  GL_EXT_b " gives 2.
                    // Trimming first avoids an empty leading token.
                    for (String str : extensions.trim().split("\\s+")) {
                        if (!str.isEmpty()) {
                            extensionsCount++;
                        }
                    }
                }

                return new GpuInfo(renderer, vendor, version, extensionsCount);
            } finally {
                // Unbinding before destroying lets the context and surface be freed at once
                // instead of lingering while still current.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                        EGL14.EGL_NO_CONTEXT);

                EGL14.eglDestroyContext(display, context);
                EGL14.eglDestroySurface(display, surface);
            }
        } finally {
            EGL14.eglTerminate(display);
        }
    }
}
