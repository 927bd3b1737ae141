/*
 * Decodes the parcel layouts of four value types, chosen by kind: 0 for ApiMetadata, 1 for
 * ComplianceOptions, 2 for Scope, and any other value for Status. Each decoder validates a header
 * to learn where its block ends. It then reads field headers until it reaches that end, dispatches
 * on the field id, skips ids it does not know, and finally hands the end to ensureAtEnd. Fields
 * left unread keep their defaults, so an empty block still builds an object. newArray follows the
 * same kind mapping.
 */
package app.compliance;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.connection.ConnectionResultInfo;
import app.parcelreader.ParcelReader;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

public final class ParcelCreators implements Parcelable.Creator {
    public final int kind;

    public static final ParcelCreators METADATA_CREATOR = new ParcelCreators(0);

    public ParcelCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // Saved before the marker read so the no-marker path can rewind relative to it.
                int startPosition = parcel.dataPosition();
                ComplianceOptions complianceOptions = null;
                int header = parcel.readInt();
                boolean consentFlag = false;

                if (header == -204102970) {
                    int end = ParcelReader.validateHeader(parcel);

                    // The low 16 bits of each field header, taken by the char cast, carry the
                    // field id; the full header is passed on to the readers.
                    while (parcel.dataPosition() < end) {
                        int fieldHeader = parcel.readInt();

                        char field = (char) fieldHeader;
                        if (field == 1) {
                            complianceOptions = (ComplianceOptions) ParcelReader.readParcelable(parcel, fieldHeader, ComplianceOptions.CREATOR);
                        } else if (field != 2) {
                            // Unknown ids are skipped rather than rejected, so extra fields do not
                            // stop decoding.
                            ParcelReader.skipField(fieldHeader, parcel);
                        } else {
                            consentFlag = ParcelReader.readBoolean(fieldHeader, parcel);
                        }
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new ApiMetadata(complianceOptions, consentFlag);
                } else {
                    // The position goes 4 bytes before where this read began, not back to it:
                    // starting at 100, the marker read moves to 104 and the rewind lands at 96.
                    int rewoundPosition = startPosition - 4;
                    parcel.setDataPosition(rewoundPosition);
                    return ApiMetadata.DEFAULT;
                }

            }
            case 1: {
                int end = ParcelReader.validateHeader(parcel);

                int callerProductId = 0;
                int dataOwnerProductId = 0;
                int processingReason = 0;
                // userData defaults to true while the three ints default to 0, so a block without
                // field 4 reads as user data.
                boolean userData = true;
                while (parcel.dataPosition() < end) {
                    int fieldHeader = parcel.readInt();

                    char field = (char) fieldHeader;
                    if (field == 1) {
                        callerProductId = ParcelReader.readInt(fieldHeader, parcel);
                    } else if (field == 2) {
                        dataOwnerProductId = ParcelReader.readInt(fieldHeader, parcel);
                    } else if (field != 3) {
                        if (field != 4) {
                            ParcelReader.skipField(fieldHeader, parcel);
                        } else {
                            userData = ParcelReader.readBoolean(fieldHeader, parcel);
                        }
                    } else {
                        processingReason = ParcelReader.readInt(fieldHeader, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ComplianceOptions(callerProductId, dataOwnerProductId, processingReason, userData);


            }
            // For Scope, field 1 is an int and field 2 a string, passed to the Scope constructor
            // as read.
            case 2: {
                int end = ParcelReader.validateHeader(parcel);

                int versionCode = 0;
                String scopeUri = null;
                while (parcel.dataPosition() < end) {
                    int fieldHeader = parcel.readInt();

                    char field = (char) fieldHeader;
                    if (field == 1) {
                        versionCode = ParcelReader.readInt(fieldHeader, parcel);
                    } else if (field != 2) {
                        ParcelReader.skipField(fieldHeader, parcel);
                    } else {
                        scopeUri = ParcelReader.readString(fieldHeader, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new Scope(versionCode, scopeUri);


            } default: {
                // For Status, field 1 is the code, 2 the message, 3 the PendingIntent and 4 the
                // connection result; each is null or 0 when absent.
                String statusMessage;
                ConnectionResultInfo connectionResult = null;
                PendingIntent pendingIntent = null;
                int statusCode = 0;
                statusMessage = null;
                int end = ParcelReader.validateHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int fieldHeader = parcel.readInt();
                    char field = (char) fieldHeader;
                    if (field == 1) {
                        statusCode = ParcelReader.readInt(fieldHeader, parcel);
                    } else if (field == 2) {
                        statusMessage = ParcelReader.readString(fieldHeader, parcel);
                    } else if (field == 3) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, fieldHeader, PendingIntent.CREATOR);
                    } else if (field != 4) {
                        ParcelReader.skipField(fieldHeader, parcel);
                    } else {
                        connectionResult = (ConnectionResultInfo) ParcelReader.readParcelable(parcel, fieldHeader, ConnectionResultInfo.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new Status(statusCode, statusMessage, pendingIntent, connectionResult);

            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ApiMetadata[size];
            case 1:
                return new ComplianceOptions[size];
            case 2:
                return new Scope[size];
            default:
                return new Status[size];
        }
    }
}
