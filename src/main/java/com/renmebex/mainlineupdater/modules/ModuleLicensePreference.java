package com.renmebex.mainlineupdater.modules;

import android.content.Context;
import android.content.pm.ModuleInfo;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;
import androidx.preference.PreferenceViewHolder;

import format.ModulePageUri;

import colors.ColorResolver;

/**
 * Row for one mainline module, keyed by the module's package name. Only modules known to
 * ModulePageUri get a clickable title.
 */
public class ModuleLicensePreference extends Preference {

    public final Context context;
    public final ModuleInfo moduleInfo;
    public final ModuleLicensesFragment fragment;

    public ModuleLicensePreference(
            Context context,
            ModuleInfo moduleInfo,
            ModuleLicensesFragment fragment
    ) {
        super(context, null);
        setLayoutResource(R.layout.preference_module_license);
        this.context = context;
        this.moduleInfo = moduleInfo;
        this.fragment = fragment;
        // The package name is the preference key, so each module's row is identified by its
        // package.
        String key = moduleInfo.getPackageName();
        setKey(key);

        setTitle(moduleInfo.getName());
        setSummary(moduleInfo.getPackageName());
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        String packageName = moduleInfo.getPackageName();
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        // Modules that ModulePageUri.lookup returns null for keep the default title colour, and a
        // recycled row loses the click listener of the module it showed before.
        if (ModulePageUri.lookup(packageName) != null) {
            titleView.setTextColor(
                    ColorResolver.getColor(context, R.color.common_clickable_text_color)
            );
            titleView.setOnClickListener(new ModuleTitleClickListener(this, 1));
        } else {
            titleView.setOnClickListener(null);
            titleView.setClickable(false);
        }
    }
}
