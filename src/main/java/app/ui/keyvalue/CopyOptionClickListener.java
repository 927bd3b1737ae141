/*
 * Copies part of one key/value pair to the clipboard through the activity when an entry of the
 * copy dialog is picked; the which index lines up with the three labels ActionClickListener
 * builds.
 */
package app.ui.keyvalue;

import android.content.DialogInterface;

import com.renmebex.systeminfo.system.props.KeyValueListActivity;

public final class CopyOptionClickListener implements DialogInterface.OnClickListener {
    public final KeyValueListActivity activity;
    public final KeyValuePair pair;

    public CopyOptionClickListener(KeyValueListActivity activity, KeyValuePair pair) {
        this.activity = activity;
        this.pair = pair;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String value = this.pair.value;
        String key = this.pair.key;
        KeyValueListActivity keyValueListActivity = this.activity;
        // 0 copies the key, 1 the value, anything else the whole line.
        if (which == 0) {
            keyValueListActivity.copyToClipboard(key);
            return;
        }
        if (which == 1) {
            keyValueListActivity.copyToClipboard(value);
            return;
        }
        // For key "ro.x" and value "1" this copies "ro.x=1", the same shape KeyValueText.toText
        // writes.
        keyValueListActivity.copyToClipboard(key + "=" + value);
    }
}
