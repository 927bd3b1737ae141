package intents;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Intents that open another app's screen by its component name (the vendor updaters).
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    public static Intent newIntent(int flags) {
        return new Intent().setFlags(flags);
    }

    /** Points intent at the flattened component ("package/.Class") and starts target from context. */
    public static void startComponent(String component, Intent intent, Context context, Intent target) {
        intent.setComponent(ComponentName.unflattenFromString(component));
        context.startActivity(target);
    }
}
