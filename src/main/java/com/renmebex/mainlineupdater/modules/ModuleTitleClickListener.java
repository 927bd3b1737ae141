/*
 * Click listener that opens the system app details page of a module's package.
 */
package com.renmebex.mainlineupdater.modules;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import format.ModulePageUri;

/**
 * Click on a module row's title (kind 1): opens the module's system page.
 */
public final class ModuleTitleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ModuleTitleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // target must be a ModuleLicensePreference; its context starts the settings page, with the
        // data URI that ModulePageUri.lookup builds from the module's package name.
        ModuleLicensePreference preference = (ModuleLicensePreference) target;
        preference.context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                ModulePageUri.lookup(preference.moduleInfo.getPackageName())));
    }
}
