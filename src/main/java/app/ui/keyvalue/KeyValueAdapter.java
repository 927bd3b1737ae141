/*
 * Feeds key/value pairs to a RecyclerView and filters them through KeyValueFilter. allItems is the
 * full list and displayedItems is what is shown; the filter reads the first and replaces the
 * second. Each bound row gets an ActionClickListener of kind 0, and after each filter pass the
 * action bar subtitle shows how many rows remain.
 */
package app.ui.keyvalue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeyValueAdapter extends RecyclerView.Adapter implements Filterable {
    public final KeyValueListActivity activity;
    /**
     * Starts as an immutable empty list. publishResults compares this reference, so the source has
     * to be replaced rather than edited for a running filter pass to be redone.
     */
    public List allItems = Collections.EMPTY_LIST;
    /**
     * Only this list drives getItemCount and binding; publishResults swaps in a new one after each
     * pass.
     */
    public ArrayList displayedItems = new ArrayList();
    public final LayoutInflater inflater;

    /**
     * The inflater comes from the first argument and the activity from the second; activity may be
     * null, which updateSubtitle and ActionClickListener both check.
     */
    public KeyValueAdapter(KeyValueListActivity context, KeyValueListActivity keyValueListActivity) {
        this.inflater = LayoutInflater.from(context);
        this.activity = keyValueListActivity;
    }

    @Override
    public final int getItemCount() {
        return this.displayedItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyValueViewHolder keyValueViewHolder = (KeyValueViewHolder) holder;
        KeyValuePair keyValuePair = (KeyValuePair) this.displayedItems.get(position);
        keyValueViewHolder.keyView.setText(keyValuePair.key);
        keyValueViewHolder.valueView.setText(keyValuePair.value);
        // A fresh listener per bind ties the click to the pair now shown in this recycled row.
        keyValueViewHolder.itemView.setOnClickListener(new ActionClickListener(this, keyValuePair, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewInflate = this.inflater.inflate(R.layout.key_value_list_item, viewGroup, false);
        return new KeyValueViewHolder(viewInflate);
    }

    @Override
    public final Filter getFilter() {
        // Each call returns a new filter of kind 0 bound to this adapter.
        return new KeyValueFilter(this, 0);
    }

    // Shows "shown / total" as the action bar subtitle, or only the total when nothing is filtered out.
    public final void updateSubtitle() {
        ActionBar actionBar;
        KeyValueListActivity keyValueListActivity = this.activity;
        if (keyValueListActivity != null) {
            int size = this.displayedItems.size();
            int total = this.allItems.size();
            if ((actionBar = keyValueListActivity.getSupportActionBar()) != null) {
                NumberFormat numberFormat = NumberFormat.getInstance();
                // With 12 of 1024 rows shown the subtitle reads "12 / 1,024" in an English locale,
                // and with all 1024 shown just "1,024"; digits follow the default locale.
                actionBar.setSubtitle(size == total ? numberFormat.format(total) : numberFormat.format(size) + " / " + numberFormat.format(total));
            }
        }
    }
}
