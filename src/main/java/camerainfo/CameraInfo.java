package camerainfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One camera as the camera screen lists it: its name, its id and its detail rows.
 */
public final class CameraInfo {
    public final String name;
    public final String id;
    public final List<CameraInfoItem> items = new ArrayList<>();

    public CameraInfo(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
