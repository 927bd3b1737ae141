/*
 * Holds one app row. The constructor sets none of the three view fields, so they stay null until
 * they are assigned from outside.
 */
package app.promo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View contentView;
    public ImageView iconView;
    
    public AppViewHolder(final View view) {
        super(view);
    }
}
