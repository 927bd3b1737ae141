/*
 * Holds one package row's views; onCreateViewHolder sets the fields after construction, so they
 * are null until then.
 */
package app.packagelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PackageViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView iconView;
    public TextView nameView;
    public TextView packageNameView;
    public TextView versionView;

    public PackageViewHolder(View itemView) {
        super(itemView);
    }
}
