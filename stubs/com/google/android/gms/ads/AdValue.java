// Stand-in for the AdMob SDK (com.google.android.gms.ads): the value of a paid ad event.
package com.google.android.gms.ads;

public final class AdValue {
    public final int precisionType;
    public final String currencyCode;
    public final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
