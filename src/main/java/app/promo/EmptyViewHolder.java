/*
 * Row holder with no view fields; the constructor only passes the view up.
 */
package app.promo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(final View view) {
        super(view);
    }
}
