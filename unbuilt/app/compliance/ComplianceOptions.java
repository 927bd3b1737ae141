/*
 * Parcelable value of four settings: caller and data-owner product ids, a processing reason and a
 * user-data flag. Equality, hashing and toString use all four. writeToParcel lays them out as
 * fields 1 to 4, which ParcelCreators kind 1 reads back.
 */
package app.compliance;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcelbase.ParcelableBase;
import app.parcelwriter.ParcelWriter;

import com.google.android.gms.internal.measurement.ra_2;

import java.util.Arrays;

public final class ComplianceOptions extends ParcelableBase {
    /**
     * Kind 1 decodes fields 1 to 4 and defaults userData to true when field 4 is absent.
     */
    public static final Parcelable.Creator<ComplianceOptions> CREATOR = new ParcelCreators(1);
    public final int callerProductId;
    public final int dataOwnerProductId;
    public final int processingReason;
    public final boolean userData;

    public ComplianceOptions(int callerProductId, int dataOwnerProductId, int processingReason, boolean userData) {
        this.callerProductId = callerProductId;
        this.dataOwnerProductId = dataOwnerProductId;
        this.processingReason = processingReason;
        this.userData = userData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ComplianceOptions)) {
            return false;
        }
        ComplianceOptions complianceOptions = (ComplianceOptions) obj;
        return this.callerProductId == complianceOptions.callerProductId &&
                this.dataOwnerProductId == complianceOptions.dataOwnerProductId &&
                this.processingReason == complianceOptions.processingReason &&
                this.userData == complianceOptions.userData;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{
                Integer.valueOf(this.callerProductId),
                Integer.valueOf(this.dataOwnerProductId),
                Integer.valueOf(this.processingReason),
                Boolean.valueOf(this.userData)
        });
    }

    @Override
    public final String toString() {
        int callerId = this.callerProductId;
        int length = String.valueOf(callerId).length();
        int dataOwnerId = this.dataOwnerProductId;
        int length2 = String.valueOf(dataOwnerId).length();
        int reason = this.processingReason;
        int length3 = String.valueOf(reason).length();
        boolean isUserData = this.userData;
        int length4 = String.valueOf(isUserData).length();
        // The capacity is the full text length: the label literals here total 88 characters
        // (55+19+13+1), plus the printed length of each value, so 1, 2, 3 and true give 88+1+1+1+4
        // = 95.
        StringBuilder sb = new StringBuilder(length4 + 55 + length2 + 19 + length3 + 13 + length + 1);
        ra_2.w(sb, "ComplianceOptions{callerProductId=", callerId, ", dataOwnerProductId=", dataOwnerId);
        sb.append(", processingReason=");
        sb.append(reason);
        sb.append(", isUserData=");
        sb.append(isUserData);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each field header declares a 4-byte payload, and userData goes out as 1 or 0; changing
        // any field id breaks the matching read in ParcelCreators.
        int headerPosition = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.callerProductId);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.dataOwnerProductId);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.processingReason);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.userData ? 1 : 0);
        ParcelWriter.finishHeader(headerPosition, parcel);
    }
}
