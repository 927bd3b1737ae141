/*
 * Parcelable value pairing optional compliance options with a consent flag, written here and read
 * back by ParcelCreators kind 0. A dirty instance writes nothing and instead takes back the last 4
 * bytes of the parcel.
 */
package app.compliance;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcelbase.ParcelableBase;
import app.parcelwriter.ParcelWriter;
import app.text.TextJoiner;

import com.google.android.gms.common.internal.c0_2;

import java.util.Arrays;

public final class ApiMetadata extends ParcelableBase {
    public static final Parcelable.Creator<ApiMetadata> CREATOR = ParcelCreators.METADATA_CREATOR;
    /**
     * Built with no options and a false flag when the class loads; the creator returns it when the
     * marker is absent.
     */
    public static final ApiMetadata DEFAULT;

    public final ComplianceOptions complianceOptions;
    public final boolean consentFlag;
    public boolean dirty;

    static {
        ApiMetadata metadata = new ApiMetadata(null, false);
        metadata.dirty = false;
        DEFAULT = metadata;
    }

    public ApiMetadata(ComplianceOptions complianceOptions, boolean consentFlag) {
        this.complianceOptions = complianceOptions;
        this.consentFlag = consentFlag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ApiMetadata) {
            ApiMetadata that = (ApiMetadata) obj;
            // Equality and the hash include the mutable dirty flag, so changing that flag changes
            // how instances compare.
            return c0_2.l(this.complianceOptions, that.complianceOptions) && this.dirty == that.dirty && this.consentFlag == that.consentFlag;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.complianceOptions, this.dirty, Boolean.valueOf(this.consentFlag)});
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.complianceOptions);
        return TextJoiner.join("ApiMetadata(complianceOptions=", valueOf, new StringBuilder(valueOf.length() + 31), ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Steps both the position and the size back by 4 bytes, removing the last int already in
        // the parcel.
        if (this.dirty) {
            parcel.setDataPosition(parcel.dataPosition() - 4);
            parcel.setDataSize(parcel.dataSize() - 4);
            return;
        }
        // marker checked by the creator before reading the fields
        parcel.writeInt(-204102970);
        // The block holds field 1, the nested options, and field 2, the flag as a 4-byte int of 1
        // or 0; these field ids must match ParcelCreators kind 0.
        int headerPosition = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeParcelable(parcel, 1, this.complianceOptions, flags);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.consentFlag ? 1 : 0);
        ParcelWriter.finishHeader(headerPosition, parcel);
    }
}
