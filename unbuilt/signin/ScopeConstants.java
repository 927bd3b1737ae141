/*
 * Exposes one static client constant; the static block builds "profile" and "email" Scope values
 * when the class is first loaded.
 */
package signin;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.measurement.hb_2;

public abstract class ScopeConstants {
    public static final hb_2 SCOPE_CLIENT = new hb_2(4);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
