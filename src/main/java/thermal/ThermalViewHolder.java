package thermal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.k1_2;

/**
 * title and summary are assigned by ThermalAdapter after construction.
 */
public final class ThermalViewHolder extends k1_2 {
    public TextView title;
    public TextView summary;

    public ThermalViewHolder(View itemView) {
        super(itemView);
    }
}
