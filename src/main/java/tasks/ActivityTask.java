package tasks;

import android.view.View;

import com.renmebex.systeminfo.system.props.KeyValueListActivity;

import app.ui.keyvalue.KeyValuePair;
import app.ui.keyvalue.KeyValueText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Loads the list of a KeyValueListActivity (code 20). load() runs on a worker thread and reads the
 * activity's source: 0 the Android system properties (getprop), 1 the Java system properties, 2 the
 * environment variables, each sorted by key. run() then shows the list on the main thread.
 */
public final class ActivityTask implements Runnable {
    public final KeyValueListActivity activity;
    public final int code;
    public ArrayList<KeyValuePair> items = new ArrayList<>();

    public ActivityTask(KeyValueListActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    public final void load() {
        switch (activity.sourceType) {
            case 1:
                for (Map.Entry<Object, Object> entry : System.getProperties().entrySet()) {
                    items.add(new KeyValuePair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
                }
                break;
            case 2:
                for (Map.Entry<String, String> entry : System.getenv().entrySet()) {
                    items.add(new KeyValuePair(entry.getKey(), entry.getValue()));
                }
                break;
            default:
                // Where getprop cannot run, the list stays empty.
                try {
                    Process process = Runtime.getRuntime().exec("getprop");
                    items = parseProperties(readAll(process.getInputStream()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        items.sort((a, b) -> a.key.compareTo(b.key));
    }

    /** The "[key]: [value]" lines of getprop's output; a value may run over several lines. */
    public static ArrayList<KeyValuePair> parseProperties(String output) {
        ArrayList<KeyValuePair> pairs = new ArrayList<>();
        Matcher matcher = KeyValueText.linePattern.matcher(output);
        while (matcher.find()) {
            pairs.add(new KeyValuePair(matcher.group(1), matcher.group(2)));
        }
        return pairs;
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    @Override
    public final void run() {
        activity.adapter.allItems = items;
        // An open search keeps its query over the new list.
        String query = activity.searchBar.getVisibility() == View.VISIBLE ? activity.searchBar.getQuery() : "";
        activity.adapter.getFilter().filter(query);
        activity.progressView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
