/*
 * Saved view state that adds a checked flag after the parent's data, written as int 1 or 0. The
 * Parcel constructor reads it back in the same order.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.c1_2;

import savedstate.SavedStateBase;

public final class CheckableSavedState extends SavedStateBase {

  public static final Parcelable.Creator<CheckableSavedState> CREATOR = new c1_2(2);

  public boolean checked;

  public CheckableSavedState(Parcelable superState) {
    super(superState);
  }

  public CheckableSavedState(Parcel in, ClassLoader loader) {
    super(in, loader);
    if (loader == null) {
        loader = CheckableSavedState.class.getClassLoader();
    }
    // Any stored value other than 1 reads as unchecked.
    checked = in.readInt() == 1;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeInt(checked ? 1 : 0);
  }
}
