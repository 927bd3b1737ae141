/*
 * Decides on launch whether the LevelPlay consent flow must be shown, then hands control to the
 * subclass. A stored status of 1, or a status of 3 recorded within the validity period, skips the
 * country check. Otherwise the country is taken from the SIM, then the network, then the device
 * locale, and looked up in the EEA list. Outside the EEA, status 1 and the current time are stored
 * and the screen closes at once. Inside the EEA, or when no country is known, the consent flow is
 * shown instead.
 */
package com.common.levelplay.cmp;

import prefs.AppDataPrefs;

import android.content.Context;
import android.os.Bundle;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.renmebex.systeminfo.R;
import com.common.commonlib.base.CommonActivity;
import com.unity3d.mediation.LevelPlayPrivacySettings;

import consent.ConsentCountries;

import java.util.Locale;

import consentcallback.ConsentGateCallback;

import consentflow.ConsentUtils;

public abstract class LevelPlayCmpBaseActivity extends CommonActivity
{
    public static final int defaultValue = 0;
    private static final String KEY_LEVELPLAY_CONSENT_STATUS = "LevelPlayConsentStatus";
    private static final String KEY_LEVELPLAY_CONSENT_GIVEN = "LevelPlayConsentGiven";
    private static final String KEY_LEVELPLAY_CONSENT_TIME = "LevelPlayConsentTime";
    /**
     * Compared against whole days elapsed since the stored consent time.
     */
    private static final long CMP_VALIDITY_PERIOD_DAYS = 396;
    private static final String LOG_TAG = "LevelPlayConsent";

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Starts as 1 so that the country check runs for any stored status other than 1 or 3.
        int checkCountry = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmp);

        int status = AppDataPrefs.getInt(this, KEY_LEVELPLAY_CONSENT_STATUS);

        if (status == 1)
        {
            checkCountry = 0;
        }
        else if (status == 3)
        {
            long consentTime = AppDataPrefs.getLong(this, KEY_LEVELPLAY_CONSENT_TIME);
            // Integer division rounds down, so 396.9 days counts as 396 and the record is still
            // valid; at 397 days it has expired.
            long daysElapsed = (System.currentTimeMillis() - consentTime) / DateUtils.DAY_IN_MILLIS;

            if (daysElapsed <= CMP_VALIDITY_PERIOD_DAYS)
            {
                checkCountry = 0;
            }
            else
            {
                // An expired record is removed in full, so the next launch sees no status and the
                // user is asked again.
                AppDataPrefs.remove(this, KEY_LEVELPLAY_CONSENT_STATUS);
                AppDataPrefs.remove(this, KEY_LEVELPLAY_CONSENT_GIVEN);
                AppDataPrefs.remove(this, KEY_LEVELPLAY_CONSENT_TIME);
            }
        }

        if (checkCountry != 0)
        {
            boolean isEeaLocation;
            String countryCode;

            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null)
            {
                countryCode = tm.getSimCountryIso();
                // A country is looked for in order: SIM, then network (skipped on CDMA), then the
                // locale's first entry.
                if (TextUtils.isEmpty(countryCode))
                {
                    // On a CDMA phone the network country is skipped in favour of the locale.
                    if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
                    {
                        countryCode = tm.getNetworkCountryIso();
                        if (TextUtils.isEmpty(countryCode))
                        {
                            LocaleList localeList = getResources().getConfiguration().getLocales();
                            countryCode = localeList.get(0).getCountry();
                        }
                    }
                    else
                    {
                        LocaleList localeList = getResources().getConfiguration().getLocales();
                        countryCode = localeList.get(0).getCountry();
                    }
                }
            }
            else
            {
                LocaleList localeList = getResources().getConfiguration().getLocales();
                countryCode = localeList.get(0).getCountry();
            }

            // An unknown country is handled like a listed one and goes through the consent flow
            if (TextUtils.isEmpty(countryCode))
            {
                isEeaLocation = true;
            }
            else
            {
                // Upper-casing with Locale.US keeps the conversion the same on every device
                // locale, so lower-case ISO codes from TelephonyManager match the list.
                isEeaLocation = ConsentCountries.eeaCountries.contains(countryCode.toUpperCase(Locale.US));
            }

            if (!isEeaLocation)
            {
                // Storing status 1 means later launches skip the country check altogether.
                AppDataPrefs.putInt(this, KEY_LEVELPLAY_CONSENT_STATUS, 1);
                AppDataPrefs.putLong(this, KEY_LEVELPLAY_CONSENT_TIME, System.currentTimeMillis());

                Context appContext = getApplicationContext();
                if (AppDataPrefs.getInt(appContext, KEY_LEVELPLAY_CONSENT_STATUS) == 3)
                {
                    boolean hasConsent = AppDataPrefs.getInt(appContext, KEY_LEVELPLAY_CONSENT_GIVEN) == 1;
                    Log.d(LOG_TAG, "setGdprConsent: " + hasConsent);
                    LevelPlayPrivacySettings.setGDPRConsent(hasConsent);
                }

                // The subclass callback runs before finish, so the work that follows starts while
                // this screen is still open.
                onConsentResolved();
                finish();
            }
            else
            {
                // The activity is not finished on this path; closing it is left to the consent
                // flow and its callback.
                showConsentFlow();
            }
        }
        else
        {
            Context appContext = getApplicationContext();
            // Status 3 means a stored consent answer exists, and it is passed to LevelPlay on each
            // launch before the subclass continues.
            if (AppDataPrefs.getInt(appContext, KEY_LEVELPLAY_CONSENT_STATUS) == 3)
            {
                boolean hasConsent = AppDataPrefs.getInt(appContext, KEY_LEVELPLAY_CONSENT_GIVEN) == 1;
                Log.d(LOG_TAG, "setGdprConsent: " + hasConsent);
                LevelPlayPrivacySettings.setGDPRConsent(hasConsent);
            }

            onConsentResolved();
            finish();
        }
    }

    private void showConsentFlow()
    {
        ConsentUtils.showConsentFlow(this, new ConsentGateCallback(this, 28));
    }

    /**
     * Called once consent is settled without showing the flow, right before this activity
     * finishes.
     */
    public abstract void onConsentResolved();
}
