/*
 * Base class for preference screens that build their rows in code, one add* call per row. Each
 * helper creates a custom preference with the host activity as its context, fills its title,
 * summary, texts or listeners, and appends it to the current preference screen, so rows appear in
 * call order. A preference screen must already be set before any add* call. onCreate caches
 * resources and the host activity, then calls notifyActivityUpdate, which reports to that
 * activity. onCreateView paints the list background and sizes the dividers, and
 * onCreatePreferences adds nothing itself.
 */
package com.renmebex.systeminfo.common.widget;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.ButtonPreference;
import com.renmebex.systeminfo.common.preference.DefaultItemPreference;
import com.renmebex.systeminfo.common.preference.DefaultVerticalItemPreference;
import com.renmebex.systeminfo.common.preference.IconMenuPreference;
import com.renmebex.systeminfo.common.preference.MenuPreference;
import com.renmebex.systeminfo.common.preference.SmallButtonPreference;
import com.renmebex.systeminfo.common.preference.TextButtonItemPreference;
import com.renmebex.systeminfo.common.preference.TextTwoButtonItemPreference;
import com.renmebex.systeminfo.common.preference.TitleItemPreference;
import com.renmebex.systeminfo.common.preference.UsageBarPreference;
import com.common.commonlib.base.CommonActivity;

import colors.ColorResolver;

/**
 * Every add* helper constructs its preference with activity, which onCreate assigns, so call them only
 * after onCreate has run.
 */
public class CommonPreferenceFragment extends PreferenceFragmentCompat {
    /**
     * The host activity, cast in onCreate and null before it. Every add* helper uses it as the
     * context, and showMessage and notifyActivityUpdate forward calls to it.
     */
    public CommonActivity activity;
    /**
     * Cached from getResources() in onCreate and read by onCreateView for the background color.
     */
    public Resources resources;

    /**
     * If the new preference already holds its button view, the text and listener go straight onto
     * that view; otherwise they are kept in the text and clickListener fields. The preference is
     * returned so the caller can change it later.
     */
    public final ButtonPreference addButtonPreference(final String text, final View.OnClickListener onClickListener) {
        final ButtonPreference buttonPreference = new ButtonPreference(this.activity);
        if (buttonPreference.button != null) {
            buttonPreference.button.setText(text);
        }
        else {
            buttonPreference.text = text;
        }
        if (buttonPreference.button != null) {
            buttonPreference.button.setOnClickListener(onClickListener);
        }
        else {
            buttonPreference.clickListener = onClickListener;
        }
        // addPreference appends, so this row lands below every row added before it.
        getPreferenceScreen().addPreference(buttonPreference);
        return buttonPreference;
    }

    public final DefaultItemPreference addItemPreference(final String title, final String value) {
        final DefaultItemPreference defaultItemPreference = new DefaultItemPreference(this.activity);
        defaultItemPreference.setTitle(title);
        defaultItemPreference.setSummary(value);
        getPreferenceScreen().addPreference(defaultItemPreference);
        return defaultItemPreference;
    }

    /**
     * Skips null and "" only. A value of " " still gets a row, because only isEmpty is checked.
     */
    public final void addItemPreferenceIfNotEmpty(final String title, final String value) {
        if (value != null && !value.isEmpty()) {
            this.addItemPreference(title, value);
        }
    }

    /**
     * Works like addItemPreference but builds a DefaultVerticalItemPreference, and returns it for
     * later updates.
     */
    public final DefaultVerticalItemPreference addVerticalItemPreference(final String title, final String value) {
        final DefaultVerticalItemPreference defaultVerticalItemPreference = new DefaultVerticalItemPreference(this.activity);
        defaultVerticalItemPreference.setTitle(title);
        defaultVerticalItemPreference.setSummary(value);
        getPreferenceScreen().addPreference(defaultVerticalItemPreference);
        return defaultVerticalItemPreference;
    }

    /**
     * The three resource ids are only stored in fields here and are not resolved; the row uses the
     * preference_icon_menu layout.
     */
    public final IconMenuPreference addIconMenuPreference(final int iconRes, final int iconTintRes, final String title, final int backgroundTintRes) {
        final IconMenuPreference iconMenuPreference = new IconMenuPreference(this.activity, null, 0);
        // Every icon menu row gets rowPosition 3, whatever its place on the screen.
        iconMenuPreference.rowPosition = 3;
        iconMenuPreference.setLayoutResource(R.layout.preference_icon_menu);
        iconMenuPreference.setTitle(title);
        iconMenuPreference.iconRes = iconRes;
        iconMenuPreference.iconTintRes = iconTintRes;
        iconMenuPreference.backgroundTintRes = backgroundTintRes;
        getPreferenceScreen().addPreference(iconMenuPreference);
        return iconMenuPreference;
    }

    public final MenuPreference addMenuPreference(final String title) {
        final MenuPreference menuPreference = new MenuPreference(this.activity);
        menuPreference.setTitle(title);
        getPreferenceScreen().addPreference(menuPreference);
        return menuPreference;
    }

    /**
     * Uses the same button-or-field branching as addButtonPreference, but returns nothing, so the
     * row cannot be updated afterwards.
     */
    public final void addSmallButtonPreference(final String text, final View.OnClickListener onClickListener) {
        final SmallButtonPreference smallButtonPreference = new SmallButtonPreference(this.activity);
        if (smallButtonPreference.button != null) {
            smallButtonPreference.button.setText(text);
        }
        else {
            smallButtonPreference.text = text;
        }
        if (smallButtonPreference.button != null) {
            smallButtonPreference.button.setOnClickListener(onClickListener);
        }
        else {
            smallButtonPreference.clickListener = onClickListener;
        }
        getPreferenceScreen().addPreference(smallButtonPreference);
    }

    /**
     * The button text and listener are always stored in fields, with no check for a live button
     * view as in addButtonPreference.
     */
    public final void addTextButtonItemPreference(final String title, final String value, final String text, final View.OnClickListener clickListener) {
        final TextButtonItemPreference textButtonItemPreference = new TextButtonItemPreference(this.activity);
        textButtonItemPreference.setTitle(title);
        textButtonItemPreference.setSummary(value);
        textButtonItemPreference.text = text;
        textButtonItemPreference.clickListener = clickListener;
        getPreferenceScreen().addPreference(textButtonItemPreference);
    }

    /**
     * Like addTextButtonItemPreference, with a second text and listener pair stored in separate
     * fields.
     */
    public final void addTextTwoButtonItemPreference(final String title, final String value, final String text, final View.OnClickListener clickListener, final String secondText, final View.OnClickListener secondClickListener) {
        final TextTwoButtonItemPreference textTwoButtonItemPreference = new TextTwoButtonItemPreference(this.activity);
        textTwoButtonItemPreference.setTitle(title);
        textTwoButtonItemPreference.setSummary(value);
        textTwoButtonItemPreference.text = text;
        textTwoButtonItemPreference.clickListener = clickListener;
        textTwoButtonItemPreference.secondText = secondText;
        textTwoButtonItemPreference.secondClickListener = secondClickListener;
        getPreferenceScreen().addPreference(textTwoButtonItemPreference);
    }

    /**
     * Only the title is set, so the row carries no summary.
     */
    public final void addTitlePreference(String title) {
        final Preference preference = new TitleItemPreference(this.activity);
        preference.setTitle(title);
        getPreferenceScreen().addPreference(preference);
    }

    /**
     * Builds a non-selectable bar that starts at progress 0, uses the status_good color and has an
     * empty summary. It returns the bar so the caller can set the real progress and color later.
     */
    public final UsageBarPreference addUsageBarPreference(final String title) {
        final UsageBarPreference usageBarPreference = new UsageBarPreference(this.activity, null, 0);
        usageBarPreference.setLayoutResource(R.layout.preference_usage_bar_item);
        // The net result is that the bar is always unselectable; setSelectable(false) runs only
        // when it is needed.
        if (usageBarPreference.isSelectable()) {
            usageBarPreference.setSelectable(false);
        }
        usageBarPreference.progress = 0.0f;
        usageBarPreference.barColor = ColorResolver.getColor(this.activity, R.color.status_good);
        usageBarPreference.setTitle(title);
        usageBarPreference.setSummary("");
        getPreferenceScreen().addPreference(usageBarPreference);
        return usageBarPreference;
    }

    /**
     * onCreate calls this after activity is assigned, so an override can rely on activity being set.
     */
    public void notifyActivityUpdate() {
        // Throws NullPointerException if activity is still null, so this works only after onCreate
        // assigns it.
        this.activity.onFragmentCreated();
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {}

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle
            savedInstanceState) {
        // super builds the list root view, and the background color below applies to that root.
        final View onCreateView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // This reads resources, which onCreate assigns; if onCreate has not run, resources is null and this
        // throws.
        onCreateView.setBackgroundColor(this.resources.getColor(R.color
                .common_bg_color));
        // The divider is 0.4 density-independent pixels, truncated to whole pixels (the * 1.0f
        // changes nothing). At 480 dpi this gives 480/160 * 0.4 = 1.2, so 1 px; at 800 dpi it
        // gives 2 px; at 160 dpi it gives 0.4, so 0 px and no visible divider.
        final int dividerHeight = (int) ((float)this.activity.getResources().getDisplayMetrics().densityDpi / 160.0f * 1.0f * 0.4f);
        // Sets the list divider height on the divider decoration and redraws the list
        setDividerHeight(dividerHeight);
        return onCreateView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resources is set before notifyActivityUpdate runs, so an override of that method can use
        // both fields.
        this.resources = this.getResources();
        // The cast throws ClassCastException unless the host activity is a CommonActivity.
        LayoutInflater.from(this.activity = (CommonActivity)this.getActivity());
        this.notifyActivityUpdate();
    }

    /**
     * Returns null if called before onCreate.
     */
    public final CommonActivity getCommonActivity() {
        return this.activity;
    }

    /**
     * Delegates to the activity, so it needs onCreate to have run first.
     */
    public final void showMessage(final String message) {
        this.activity.showMessage(message);
    }
}
