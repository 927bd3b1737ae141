/*
 * Holds one chooser row's icon and title views, looked up once by id; the adapter uses it for both
 * the header and the action layouts, so both layouts must contain these ids.
 */
package app.packageinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;

public final class ChooserItemHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;
    public final View itemView;

    public ChooserItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;

        iconView = itemView.findViewById(R.id.package_info_chooser_item_icon_img);
        titleView = itemView.findViewById(R.id.package_info_chooser_item_title_txt);
    }
}
