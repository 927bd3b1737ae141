/*
 * Holds the views of one mount-entry row. onCreateViewHolder fills each field by id after
 * construction, so the fields are null until then.
 */
package app.mountinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.common.widget.MountDeveloperInfoStorageView;

/** ViewHolder for a single mount entry item */
public final class MountInfoViewHolder extends RecyclerView.ViewHolder {
  public TextView deviceText;
  public TextView mountPointText;
  public TextView filesystemText;
  public TextView optionsText;
  public TextView fsFreqText;
  public TextView fsPassnoText;
  /**
   * Shown only when the mount point reports a nonzero total size.
   */
  public MountDeveloperInfoStorageView storageView;

  public MountInfoViewHolder(View itemView) {
    super(itemView);

  }
}
