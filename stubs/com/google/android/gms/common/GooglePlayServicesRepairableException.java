// Stand-in for Google Play services (com.google.android.gms.common): declared by the advertising-id
// stand-in, never thrown.
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
    public final int connectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
    }
}
