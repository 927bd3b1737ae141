package deviceinfo;

/**
 * One Android release of the version history (AndroidUtils.getVersionInfo): its names, API level and
 * codename, with the pages that describe each.
 */
public class AndroidVersionInfo {
    public final String[] names;
    public final String versionUrl;
    public final int apiLevel;
    public final String apiLevelUrl;
    public final String codename;
    public final String codenameUrl;
    public final String noteUrl;
    /** The release's names as one label, e.g. "Android 4.1, Android 4.1.1". */
    public final String versionName;

    public AndroidVersionInfo(String[] names, String versionUrl, int apiLevel, String apiLevelUrl,
                              String codename, String codenameUrl, String noteUrl) {
        this.names = names;
        this.versionUrl = versionUrl;
        this.apiLevel = apiLevel;
        this.apiLevelUrl = apiLevelUrl;
        this.codename = codename;
        this.codenameUrl = codenameUrl;
        this.noteUrl = noteUrl;
        this.versionName = String.join(", ", names);
    }
}
