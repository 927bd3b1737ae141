// Stand-in for Google Play services (com.google.android.gms.common): declared by the advertising-id
// stand-in, never thrown.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
