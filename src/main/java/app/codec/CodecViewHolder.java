/*
 * Holds one codec row view; CodecListAdapter.onCreateViewHolder fills in its name and
 * supported-type text fields after construction.
 */
package app.codec;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CodecViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView supportedTypeText;

    public CodecViewHolder(View view) {
        super(view);
    }
}
