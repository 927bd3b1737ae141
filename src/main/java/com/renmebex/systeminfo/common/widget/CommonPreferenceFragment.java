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

import q5.m_2;

import colors.ColorResolver;

/**
 * Every add* helper constructs its preference with activity, which z assigns, so call them only
 * after z has run.
 */
public class CommonPreferenceFragment extends PreferenceFragmentCompat {
    public CommonActivity activity;
    public Resources resources;

    /**
     * If the button view already exists the text and listener go onto it directly; otherwise they
     * are kept in fields on the preference.
     */
    public final ButtonPreference addButtonPreference(final String text, final View.OnClickListener onClickListener) {
        final ButtonPreference buttonPreference2;
        final ButtonPreference buttonPreference = buttonPreference2 = new ButtonPreference(this.activity);
        if (buttonPreference.button != null) {
            buttonPreference2.button.setText((CharSequence) text);
        }
        else {
            buttonPreference2.text = text;
        }
        final ButtonPreference buttonPreference3 = buttonPreference2;
        if (buttonPreference3.button != null) {
            buttonPreference3.button.setOnClickListener(onClickListener);
        }
        else {
            buttonPreference3.clickListener = onClickListener;
        }
        Y.g.B(buttonPreference);
        return buttonPreference2;
    }

    public final DefaultItemPreference addItemPreference(final String s, final String s2) {
        final DefaultItemPreference defaultItemPreference = new DefaultItemPreference(this.activity);
        defaultItemPreference.w(s);
        defaultItemPreference.v(s2);
        Y.g.B(defaultItemPreference);
        return defaultItemPreference;
    }

    /**
     * A null or empty value adds no row; the title itself is not checked.
     */
    public final void addItemPreferenceIfNotEmpty(final String s, final String s2) {
        if (s2 != null && !s2.isEmpty()) {
            this.addItemPreference(s, s2);
        }
    }

    public final DefaultVerticalItemPreference addVerticalItemPreference(final String s, final String s2) {
        final DefaultVerticalItemPreference defaultVerticalItemPreference = new DefaultVerticalItemPreference(this.activity);
        defaultVerticalItemPreference.w(s);
        defaultVerticalItemPreference.v(s2);
        Y.g.B(defaultVerticalItemPreference);
        return defaultVerticalItemPreference;
    }

    /**
     * Argument order is icon resource, icon color, title, then background color; rowPosition is
     * always 3 here.
     */
    public final IconMenuPreference addIconMenuPreference(final int n, final int n2, final String s, final int n3) {
        final IconMenuPreference iconMenuPreference = new IconMenuPreference(this.activity, null, 0);
        iconMenuPreference.rowPosition = 3;
        iconMenuPreference.E = R.layout.preference_icon_menu;
        iconMenuPreference.w(s);
        iconMenuPreference.iconResId = n;
        iconMenuPreference.iconColor = n2;
        iconMenuPreference.iconBackgroundColor = n3;
        iconMenuPreference.h();
        Y.g.B(iconMenuPreference);
        return iconMenuPreference;
    }

    public final MenuPreference addMenuPreference(final String s) {
        final MenuPreference menuPreference = new MenuPreference(this.activity);
        menuPreference.w(s);
        Y.g.B(menuPreference);
        return menuPreference;
    }

    public final void addSmallButtonPreference(final String text, final View.OnClickListener onClickListener) {
        final SmallButtonPreference smallButtonPreference2;
        final SmallButtonPreference smallButtonPreference = smallButtonPreference2 = new SmallButtonPreference(this.activity);
        if (smallButtonPreference.button != null) {
            smallButtonPreference2.button.setText((CharSequence)text);
        }
        else {
            smallButtonPreference2.text = text;
        }
        final SmallButtonPreference smallButtonPreference3 = smallButtonPreference2;
        if (smallButtonPreference3.button != null) {
            smallButtonPreference3.button.setOnClickListener(onClickListener);
        }
        else {
            smallButtonPreference3.clickListener = onClickListener;
        }
        Y.g.B(smallButtonPreference);
    }

    public final void addTextButtonItemPreference(final String s, final String s2, final String text, final View.OnClickListener clickListener) {
        final TextButtonItemPreference textButtonItemPreference = new TextButtonItemPreference(this.activity);
        textButtonItemPreference.w(s);
        textButtonItemPreference.v(s2);
        textButtonItemPreference.text = text;
        textButtonItemPreference.clickListener = clickListener;
        Y.g.B(textButtonItemPreference);
    }

    public final void addTextTwoButtonItemPreference(final String s, final String s2, final String text, final View.OnClickListener clickListener, final String secondText, final View.OnClickListener secondClickListener) {
        final TextTwoButtonItemPreference textTwoButtonItemPreference = new TextTwoButtonItemPreference(this.activity);
        textTwoButtonItemPreference.w(s);
        textTwoButtonItemPreference.v(s2);
        textTwoButtonItemPreference.text = text;
        textTwoButtonItemPreference.clickListener = clickListener;
        textTwoButtonItemPreference.secondText = secondText;
        textTwoButtonItemPreference.secondClickListener = secondClickListener;
        Y.g.B(textTwoButtonItemPreference);
    }

    public final void addTitlePreference(String s) {
        final Preference preference = new TitleItemPreference(this.activity);
        preference.w(s);
        Y.g.B(preference);
    }

    /**
     * The bar starts at zero progress in the status_good color with an empty summary; it is
     * returned so the caller can change them.
     */
    public final UsageBarPreference addUsageBarPreference(final String s) {
        final UsageBarPreference usageBarPreference = new UsageBarPreference(this.activity, null, 0);
        usageBarPreference.E = R.layout.preference_usage_bar_item;
        if (usageBarPreference.p) {
            usageBarPreference.p = false;
            usageBarPreference.h();
        }
        usageBarPreference.progress = 0.0f;
        usageBarPreference.barColor = ColorResolver.getColor(this.activity, R.color.status_good);
        usageBarPreference.w(s);
        usageBarPreference.v("");
        Y.g.B(usageBarPreference);
        return usageBarPreference;
    }

    /**
     * z calls this after activity is assigned, so an override can rely on activity being set.
     */
    public void notifyActivityUpdate() {
        this.activity.onFragmentCreated();
    }

    @Override
    public View A(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle
            savedInstanceState) {
        final View onCreateView = super.A(layoutInflater, viewGroup, savedInstanceState);
        // This reads resources, which z assigns; if z has not run, resources is null and this
        // throws.
        onCreateView.setBackgroundColor(this.resources.getColor(R.color
                .common_bg_color));
        // 0.4 dp converted to pixels and truncated: 480 dpi gives 3 × 0.4 = 1.2, so 1 px; 160 dpi
        // gives 0.4, so 0 px.
        final int dividerHeight = (int) ((float)this.activity.getResources().getDisplayMetrics().densityDpi / 160.0f * 1.0f * 0.4f);
        // Sets the list divider height on the divider decoration and redraws the list
        final m_2 decoration = this.X;
        decoration.b = dividerHeight;
        decoration.d.Z.invalidateItemDecorations();
        return onCreateView;
    }

    @Override
    public void z(final Bundle savedInstanceState) {
        super.z(savedInstanceState);
        // resources and activity are both assigned before notifyActivityUpdate, so the callback
        // and any override see them set.
        this.resources = this.m();
        LayoutInflater.from(this.activity = (CommonActivity)this.h());
        this.notifyActivityUpdate();
    }

    public final void showMessage(final String s) {
        this.activity.showMessage(s);
    }
}
