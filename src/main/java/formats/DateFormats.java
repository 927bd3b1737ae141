package formats;

/**
 * Date patterns a mainline module versionName may take, tried in order (AndroidUtils.getMainlineModuleDate).
 */
public final class DateFormats {
    public static final String[] PATTERNS = {"yyyy-MM-dd", "yyyy-MM", "yyyyMMdd"};

    private DateFormats() {
    }
}
