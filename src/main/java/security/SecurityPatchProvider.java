package security;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.renmebex.systeminfo.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The Android security patch level (Build.VERSION.SECURITY_PATCH, "yyyy-MM-dd") as a date in the
 * user's format; a value that isn't such a date is shown as it is.
 */
public final class SecurityPatchProvider {

    private SecurityPatchProvider() {
    }

    public static String getPatchLevel(Context context) {
        String patch = Build.VERSION.SECURITY_PATCH;
        if (TextUtils.isEmpty(patch)) {
            return context.getString(R.string.unknown);
        }
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            parser.setLenient(false);
            return DateFormat.getDateInstance(DateFormat.LONG).format(parser.parse(patch));
        } catch (ParseException e) {
            return patch;
        }
    }
}
