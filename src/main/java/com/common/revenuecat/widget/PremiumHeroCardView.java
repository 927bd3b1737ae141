package com.common.revenuecat.widget;

import theme.HeroTheme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmebex.systeminfo.R;
import com.google.android.material.card.MaterialCardView;

import billing.HeroCardAttrs;

/**
 * Card view with a themed gradient background, badge, icon, title,
 * subtitle and call-to-action.
 *
 * The theme can be set programmatically via {@link #setTheme(HeroTheme)} or
 * through an XML attribute. Views inflated without an explicit theme use
 * the process-wide default theme.
 */
public class PremiumHeroCardView extends MaterialCardView {

	public final View heroRootView;
	public final View heroBadgeView;
	public final ImageView heroIconView;
	public final TextView heroTitleView;
	public final TextView heroSubtitleView;
	public final TextView heroCtaView;
	public HeroTheme theme;
	/**
	 * Shared by all instances. Changing it affects only views created afterwards.
	 */
	public static HeroTheme defaultTheme = HeroTheme.DEFAULT;

	public PremiumHeroCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_premium_hero_card, this, true);

		heroRootView = findViewById(R.id.premium_hero_root);
		heroBadgeView = findViewById(R.id.premium_hero_badge);
		heroIconView = findViewById(R.id.premium_hero_icon);
		heroTitleView = findViewById(R.id.premium_hero_title);
		heroSubtitleView = findViewById(R.id.premium_hero_subtitle);
		heroCtaView = findViewById(R.id.premium_hero_cta);

		// 16dp in pixels; at density 2.0 this is 32px. It matches the corner radius of the
		// gradient set in setTheme, so the background follows the card's shape.
		setRadius(16f * getResources().getDisplayMetrics().density);
		setCardElevation(0f);
		setStrokeWidth(0);
		setRippleColor(ColorStateList.valueOf(0x30FFFFFF));
		setClickable(true);
		setFocusable(true);

		// Starts from the default. With null attrs, as in programmatic creation, the default is
		// what gets applied.
		HeroTheme effective = defaultTheme;
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, HeroCardAttrs.ATTRS);
			try {
				// Reads the first entry of HeroCardAttrs.ATTRS. -1 means the attribute is absent
				// and the default stays. An index past HeroTheme.ALL falls back to
				// getDefaultTheme() instead of throwing.
				int themeIndex = ta.getInt(0, -1);
				if (themeIndex >= 0) {
					if (themeIndex < HeroTheme.ALL.length) {
						effective = HeroTheme.ALL[themeIndex];
					} else {
						effective = getDefaultTheme();
					}
				}
			} finally {
				// Recycled in finally so the TypedArray is returned even when reading throws.
				ta.recycle();
			}
		}
		// Must run after the child views are looked up, because setTheme writes their backgrounds.
		setTheme(effective);
	}

	/**
	 * @return the process-wide default applied to views inflated without
	 *		 an explicit theme (XML attribute or {@link #setTheme(HeroTheme)}).
	 */
	@NonNull
	public static HeroTheme getDefaultTheme() {
		return defaultTheme;
	}

	/**
	 * Update the process-wide default theme. Views that already exist keep
	 * their current theme until {@link #setTheme(HeroTheme)} is called on them.
	 */
	public static void setDefaultTheme(@NonNull HeroTheme theme) {
		defaultTheme = theme;
	}

	@NonNull
	public HeroTheme getTheme() {
		return theme;
	}

	/**
	 * Apply a theme at runtime: updates the background gradient, badge,
	 * CTA button colors, and icon tint.
	 */
	public void setTheme(@NonNull HeroTheme theme) {
		// Every call builds new drawables, so no drawable is shared between themes or cards.
		this.theme = theme;

		float density = getResources().getDisplayMetrics().density;
		// Three-stop gradient running from bottom-left to top-right.
		GradientDrawable bg = new GradientDrawable(
				GradientDrawable.Orientation.BL_TR,
				new int[]{theme.startColor, theme.midColor, theme.endColor});
		bg.setCornerRadius(16f * density);
		heroRootView.setBackground(bg);

		GradientDrawable badge = new GradientDrawable();
		badge.setColor(0x33FFFFFF);
		badge.setCornerRadius(12f * density);
		heroBadgeView.setBackground(badge);

		// CTA button filled with the accent colour.
		GradientDrawable cta = new GradientDrawable();
		cta.setColor(theme.ctaBackgroundColor);
		cta.setCornerRadius(20f * density);
		heroCtaView.setBackground(cta);
		heroCtaView.setTextColor(theme.ctaTextColor);

		// Tint the icon only while the CTA is visible.
		if (heroCtaView.getVisibility() == VISIBLE) {
			heroIconView.setColorFilter(theme.iconTintColor);
		}
	}
}
