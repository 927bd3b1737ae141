package timeformat;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * A point in time (ms since the epoch) as the device's date and time, e.g. "3/14/2024 9:26 AM".
 */
public final class TimeFormatter {
    public static String format(Context context, long timeMillis) {
        Date date = new Date(timeMillis);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }
}
