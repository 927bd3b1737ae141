/*
 * Row holder for ThermalAdapter; its title and summary views are assigned by the adapter after
 * construction.
 */
package thermal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThermalViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView summary;

    public ThermalViewHolder(View itemView) {
        super(itemView);
    }
}
