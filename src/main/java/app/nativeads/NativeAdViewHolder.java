/*
 * Plain RecyclerView holder wrapping a view, with no binding of its own.
 */
package app.nativeads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdViewHolder(View view) {
        super(view);
    }
}
