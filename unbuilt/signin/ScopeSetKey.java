/*
 * Singleton key with fixed equality and hash. equals accepts only ScopeSetKey instances and then
 * makes five calls to c0_2.l on null pairs, so the result never depends on the other object.
 * hashCode hashes a constant array, so every instance gets the same value.
 */
package signin;

import com.google.android.gms.common.internal.c0_2;

import java.util.Arrays;

import app.compliance.KeyHolder;

public final class ScopeSetKey implements KeyHolder {
    public static final ScopeSetKey INSTANCE = new ScopeSetKey();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ScopeSetKey)) {
            return false;
        }
        return c0_2.l(null, null)
                && c0_2.l(null, null)
                && c0_2.l(null, null)
                && c0_2.l(null, null)
                && c0_2.l(null, null);
    }

    @Override
    public int hashCode() {
        // The nine elements are four FALSE and five null, so the hash is the same constant on
        // every call.
        return Arrays.hashCode(new Object[]{
                Boolean.FALSE,
                Boolean.FALSE,
                null,
                Boolean.FALSE,
                Boolean.FALSE,
                null,
                null,
                null,
                null
        });
    }
}
