/*
 * Keeps the key and value TextViews of one inflated key_value_list_item row, so
 * KeyValueAdapter.onBindViewHolder sets their text without looking them up again on each bind.
 */
package app.ui.keyvalue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;

public final class KeyValueViewHolder extends RecyclerView.ViewHolder {
    public final TextView keyView;
    public final TextView valueView;

    public KeyValueViewHolder(View view) {
        super(view);
        this.keyView = (TextView) view.findViewById(R.id.key_value_item_key_txt);
        this.valueView = (TextView) view.findViewById(R.id.key_value_item_value_txt);
    }
}
