/*
 * Fills the mainline module list screen by being handed each ModuleInfo in turn.
 */
package licenses;

import android.content.pm.ModuleInfo;

import androidx.preference.PreferenceScreen;

import com.renmebex.mainlineupdater.modules.ModuleLicensePreference;
import com.renmebex.mainlineupdater.modules.ModuleLicensesFragment;

import java.util.function.Consumer;

/**
 * Adds one row per mainline module to the module list screen.
 */
public final class ModulePreferenceAdder implements Consumer<ModuleInfo> {
    public final ModuleLicensesFragment fragment;
    public final PreferenceScreen screen;

    public ModulePreferenceAdder(ModuleLicensesFragment fragment, PreferenceScreen screen) {
        this.fragment = fragment;
        this.screen = screen;
    }

    @Override
    public void accept(ModuleInfo moduleInfo) {
        // A new preference is created per call, so rows appear in call order, and a module passed
        // twice gets two rows.
        screen.addPreference(new ModuleLicensePreference(fragment.activity, moduleInfo, fragment));
    }
}
