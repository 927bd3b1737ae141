package info;

/**
 * The system build: its tags, date and type.
 */
public final class BuildInfo {
    public final String tag;
    public final String date;
    public final String type;

    public BuildInfo(String tag, String date, String type) {
        this.tag = tag;
        this.date = date;
        this.type = type;
    }
}
