package packagesort;

import android.view.View;
import android.widget.AdapterView;

import com.common.packages.sort.PackageSortChooserDialog;

/**
 * A tap on a sort choice: hands its position on to the dialog's listener (the list screen) and
 * closes the dialog.
 */
public final class SortItemClickListener implements AdapterView.OnItemClickListener {
    public final PackageSortChooserDialog dialog;

    public SortItemClickListener(PackageSortChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.itemClickListener != null) {
            dialog.itemClickListener.onItemClick(parent, view, position, id);
        }
        dialog.dismiss();
    }
}
