/*
 * A non-selectable row that shows a usage level as a coloured progress bar with a text summary.
 * setUsage clamps and stores the level and colour, sets the summary and calls notifyChanged so the
 * row rebinds; onBindViewHolder then pushes the progress and colour into the bar.
 */
package com.renmebex.systeminfo.common.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import androidx.preference.PreferenceViewHolder;

import usage.UsageFormat;

import colors.ColorResolver;

public class UsageBarPreference extends Preference {
    public UsageBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_usage_bar_item);
        if (isSelectable()) {
            setSelectable(false);
        }
        // Starts empty and in the good-status colour until setUsage is called.
        progress = 0f;
        barColor = ColorResolver.getColor(context, R.color.status_good);
    }

    public UsageBarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }
    public float progress;
    public int barColor;

    public final void setUsage(String title, float usage, int color) {
        progress = UsageFormat.clamp(usage);
        barColor = color;
        setSummary(title);
        notifyChanged();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ProgressBar bar = (ProgressBar)holder.findViewById(R.id.usage_bar);
        // If the layout has no usage bar, binding stops here.
        if (bar == null) return;

        // A maximum of 1000 gives steps of a tenth of a percent: progress 0.456 becomes 456.
        final int max = 1000;
        bar.setMax(max);
        bar.setProgress(Math.round(progress * max));
        bar.setProgressTintList(ColorStateList.valueOf(barColor));
    }
}
