package image.util;

/**
 * LimitedFileDescriptorHardwareBitmapService answers allowHardwareMainThread by both sides being
 * over 100, and allowHardwareWorkerThread by file count.
 */
public interface HardwareBitmapService {
    boolean allowHardwareMainThread(z7.f_2 size);

    boolean allowHardwareWorkerThread();
}
