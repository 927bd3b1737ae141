/*
 * Shows ten properties of the default Locale, read once in onCreate, so a locale change made after
 * that is not reflected until the fragment is created again. Rows are first added empty and then
 * filled from that single Locale instance.
 */
package com.renmebex.systeminfo.system.android;

import android.os.Bundle;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.DefaultItemPreference;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import java.util.Locale;

public class LocaleFragment extends CommonPreferenceFragment {

	public DefaultItemPreference localeString;

	public DefaultItemPreference displayCountry;

	public DefaultItemPreference displayCountryEn;

	public DefaultItemPreference countryCode;

	public DefaultItemPreference countryCodeIso3;

	public DefaultItemPreference displayLanguage;

	public DefaultItemPreference displayLanguageEn;

	public DefaultItemPreference languageCode;

	public DefaultItemPreference languageCodeIso3;

	public DefaultItemPreference languageTagBcp47;


	@Override
	public final void onResume() {
		super.onResume();
		
		final String title = getString(
				R.string.title_locale);
		showMessage(title);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(
				R.xml.empty_pref_screen);

		// Add preferences; empty preferences will be replaced later.
		localeString = addItemPreference(
				getString(R.string.locale_string), "");
		displayCountry = addItemPreference(
				getString(R.string.locale_display_country),
				"");
		displayCountryEn = addItemPreference(getString(
				R.string.locale_display_country_en),
				"");
		countryCode = addItemPreference(getString(
				R.string.locale_country_code), "");
		countryCodeIso3 = addItemPreference(
				getString(R.string.locale_country_code_iso3),
				"");
		displayLanguage = addItemPreference(
				getString(R.string.locale_display_language),
				"");
		displayLanguageEn = addItemPreference(getString(
				R.string.locale_display_language_en),
				"");
		languageCode = addItemPreference(getString(
				R.string.locale_language_code), "");
		languageCodeIso3 =addItemPreference(
				getString(R.string.locale_language_code_iso3),
				"");
		languageTagBcp47 = addItemPreference(getString(
				R.string.locale_language_tag_bcp47),
				"");

		// For a default of de_DE with German display settings, the rows read de_DE, Deutschland,
		// Germany, DE, DEU, Deutsch, German, de, deu and de-DE.
		Locale locale = Locale.getDefault();

		// Set text of each preference
		localeString.setSummary(locale.toString());
		// Without an argument, names come in the default display locale; the En rows pass
		// Locale.ENGLISH so they do not depend on the display language.
		displayCountry.setSummary(locale.getDisplayCountry());
		displayCountryEn.setSummary(
				locale.getDisplayCountry(Locale.ENGLISH));
		// A locale with no country gives an empty code here and an empty display country above.
		countryCode.setSummary(locale.getCountry());
		countryCodeIso3.setSummary(locale.getISO3Country());
		displayLanguage.setSummary(locale.getDisplayLanguage());
		displayLanguageEn
				.setSummary(locale.getDisplayLanguage(Locale.ENGLISH));
		languageCode.setSummary(locale.getLanguage());
		languageCodeIso3.setSummary(locale.getISO3Language());
		// toLanguageTag uses a hyphen where toString uses an underscore, as in de-DE against
		// de_DE.
		languageTagBcp47.setSummary(locale.toLanguageTag());

		// Only this row is made visible explicitly; the other rows keep whatever visibility
		// addItemPreference gives them.
		languageTagBcp47.setVisible(true);

	}
}
