/*
 * Base class for saved view state that stores a parent state and writes it to a Parcel.
 * EMPTY_STATE stands in for an absent parent. The Parcel constructor turns a null read into
 * EMPTY_STATE. The Parcelable constructor rejects null and turns EMPTY_STATE back into null.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.c1_2;

public abstract class SavedStateBase implements Parcelable {

    public static final EmptyState EMPTY_STATE;

    static {
        EMPTY_STATE = new EmptyState();
    }

    public final Parcelable superState;

    public SavedStateBase() {
        superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    public static final Creator<SavedStateBase> CREATOR = new c1_2(8);

    /**
     * A real null throws here; callers with no parent state pass EMPTY_STATE, which is then stored
     * as null.
     */
    public SavedStateBase(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    /**
     * A null read is replaced with EMPTY_STATE, so an object built this way never holds a null
     * superState.
     */
    public SavedStateBase(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }
}
