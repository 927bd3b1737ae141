/*
 * Filters either a key/value list or a package list, chosen by kind: 0 reads a KeyValueAdapter,
 * any other value a PackageListBaseAdapter. performFiltering builds a new list of matches from the
 * adapter's full list, and publishResults puts it into the adapter's shown list and refreshes the
 * view. As with any android.widget.Filter, the first step runs on a worker thread and the second
 * on the UI thread. For kind 0 the source list travels with the result, so a source replaced in
 * between triggers a fresh pass.
 */
package app.ui.keyvalue;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import app.packagelist.AppInfo;
import app.packagelist.PackageListBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class KeyValueFilter extends Filter {
    public final int kind;
    public final RecyclerView.Adapter adapter;

    public KeyValueFilter(RecyclerView.Adapter adapter, int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        switch (this.kind) {
            case 0:
                List list = ((KeyValueAdapter) this.adapter).allItems;
                Locale locale = Locale.getDefault();
                // The query is trimmed and lowercased in the default locale, so " WiFi " becomes
                // "wifi" and matches a key "wifi.interface" or a value "WIFI".
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(locale);
                ArrayList matches = new ArrayList();
                // An empty or blank query copies every pair, so the subtitle then shows only the
                // total.
                if (query.isEmpty()) {
                    matches.addAll(list);
                } else {
                    for (KeyValuePair keyValuePair : (List<KeyValuePair>) list) {
                        if (keyValuePair.key.toLowerCase(locale).contains(query) || keyValuePair.value.toLowerCase(locale).contains(query)) {
                            matches.add(keyValuePair);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                // The source reference is kept so publishResults can compare it with the adapter's
                // current allItems.
                filterResults.values = new FilterOutcome(list, matches);
                filterResults.count = matches.size();
                return filterResults;
            default:
                PackageListBaseAdapter packageListBaseAdapter = (PackageListBaseAdapter) this.adapter;
                // Unlike kind 0, this query is not trimmed, so a trailing space has to match
                // literally.
                String lowerQuery = constraint.toString().toLowerCase();
                // A new list: the one the list shows is only replaced in publishResults, on the UI
                // thread.
                ArrayList filtered = new ArrayList();
                if (lowerQuery.isEmpty()) {
                    ArrayList sourceItems = packageListBaseAdapter.allItems;
                    // An empty query keeps every entry, including ones that are not AppInfo, which
                    // a non-empty query drops.
                    filtered.addAll(sourceItems);
                } else {
                    ArrayList found = new ArrayList();
                    ArrayList sourceItems = packageListBaseAdapter.allItems;
                    int size = sourceItems.size();
                    for (int index = 0; index < size; index++) {
                        Object entry = sourceItems.get(index);
                        if (entry instanceof AppInfo) {
                            AppInfo appInfo = (AppInfo) entry;
                            // An entry matches when its app name or package name contains the
                            // query, ignoring case.
                            if (appInfo.appName.toLowerCase().contains(lowerQuery) || appInfo.packageName.toLowerCase().contains(lowerQuery)) {
                                found.add(appInfo);
                            }
                        }
                    }
                    filtered.addAll(found);
                }
                FilterResults packageResults = new FilterResults();
                // publishResults assigns this list to items.
                packageResults.values = filtered;
                return packageResults;
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults filterResults) {
        switch (this.kind) {
            case 0:
                FilterOutcome filterOutcome = (FilterOutcome) filterResults.values;
                // The source list changed while filtering: filter again.
                if (filterOutcome.original != ((KeyValueAdapter) this.adapter).allItems) {
                    // filter() starts another asynchronous pass over the new source, so the stale
                    // matches are never shown.
                    filter(constraint);
                } else {
                    KeyValueAdapter keyValueAdapter = (KeyValueAdapter) this.adapter;
                    // The list is assigned before notifyDataSetChanged and updateSubtitle, since
                    // both read displayedItems.
                    keyValueAdapter.displayedItems = filterOutcome.filtered;
                    keyValueAdapter.notifyDataSetChanged();
                    keyValueAdapter.updateSubtitle();
                }
                break;
            default:
                PackageListBaseAdapter packageListBaseAdapter = (PackageListBaseAdapter) this.adapter;
                packageListBaseAdapter.items = (ArrayList) filterResults.values;
                packageListBaseAdapter.notifyDataSetChanged();
                break;
        }
    }
}
