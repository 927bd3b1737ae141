package camerainfo;

/**
 * One row of a camera's details: a label and its value.
 */
public final class CameraInfoItem {
    public final String title;
    public final String value;

    public CameraInfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
