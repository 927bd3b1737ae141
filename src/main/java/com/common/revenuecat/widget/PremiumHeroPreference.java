/*
 * Preference whose row is a PremiumHeroCardView, filled in on each bind with the premium icon,
 * title, subtitle and call-to-action, and whose clicks go to the clickListener field.
 */
package com.common.revenuecat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

import com.renmebex.systeminfo.R;

import app.mainui.MainClickHandler;

import androidx.preference.PreferenceViewHolder;

/**
 * A {@link Preference} that renders a {@link PremiumHeroCardView} and forwards
 * click events to the registered {@link MainClickHandler}.
 */
public class PremiumHeroPreference extends Preference {

	public MainClickHandler clickListener;

	public PremiumHeroPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.preference_premium_hero);
		// Only this two-argument constructor turns selection off; the three-argument one keeps the
		// Preference default.
		if (isSelectable()) {
			setSelectable(false);
		}
	}

	public PremiumHeroPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setLayoutResource(R.layout.preference_premium_hero);
	}

	@Override
	public final void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		PremiumHeroCardView card = (PremiumHeroCardView) holder.findViewById(R.id.premium_hero_card);
		MainClickHandler handler = clickListener;

		card.heroIconView.setImageResource(R.drawable.ic_premium_crown);
		// The icon is tinted here directly, because the card's setTheme tints the icon only while
		// its CTA is visible.
		card.heroIconView.setColorFilter(card.getTheme().iconTintColor);
		card.heroTitleView.setText(R.string.premium_title);

		card.heroSubtitleView.setText(R.string.premium_subtitle_remove_ads_only);
		card.heroSubtitleView.setVisibility(View.VISIBLE);
		card.heroCtaView.setVisibility(View.VISIBLE);

		card.setOnClickListener(handler);
		// With no handler the card is made neither clickable nor focusable. clickListener is read
		// only at bind time, so a change to it takes effect at the next bind.
		card.setClickable(handler != null);
		card.setFocusable(handler != null);
	}
}
