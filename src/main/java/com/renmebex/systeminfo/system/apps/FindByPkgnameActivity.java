/*
 * Lets the user type a package name and submit it with the find button or the keyboard's done
 * action; clear empties the field and gives it focus again. Each non-empty submit goes through
 * showInterstitialAd, which either shows a loaded interstitial, whose dismiss callback gets the
 * AfterAdAction, or runs that action at once. When ads are enabled, onCreate loads a banner and
 * the first interstitial, and a submit that finds no interstitial loaded requests a new one.
 */
package com.renmebex.systeminfo.system.apps;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.renmebex.systeminfo.R;
import com.common.levelplay.base.CommonLevelPlayAdActivity;
import app.packageinfo.InterstitialDismissCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import actions.AfterAdAction;

import ads.AdUtils;

import app.packageinfo.InterstitialLoadCallback;

import app.systeminfo.util.AndroidUtils;

public class FindByPkgnameActivity extends CommonLevelPlayAdActivity {
    public static final int DEFAULT_FLAG = 0;
    public EditText pkgnameInput;
    public Button findButton;
    public Button clearButton;
    /**
     * Holds the loaded interstitial; while it is null, showInterstitialAd runs the follow-up
     * action directly.
     */
    public InterstitialAd interstitialAd;

    @Override
    public final void initToolbar() {
        setHomeAsUpEnabled(true);
        setToolbarTitle(getString(R.string.title_find_by_pkgname));
    }

    public final void showInterstitialAd() {
        // The follow-up action is built first so the same instance either goes to the dismiss
        // callback or runs here.
        AfterAdAction ai = new AfterAdAction(this, 17);
        if (AndroidUtils.isEnabled()) {
            if (interstitialAd != null) {
                // The callback is attached before show so it receives the dismissal, and the
                // action runs from InterstitialDismissCallback rather than here.
                interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(this, ai, 5));
                interstitialAd.show(this);
            } else {
                // No ad is loaded, so the action runs now and a new load starts for the next
                // submit.
                ai.execute();
                loadInterstitialAd();
            }
        } else {
            ai.execute();
            if (AndroidUtils.isEnabled()) {
                loadInterstitialAd();
            }
        }
    }

    public final void loadInterstitialAd() {
        final String interstitialAdUnitId = getString(R.string.admob_ad_unit_find_by_pkgname_full_id);
        AdRequest adRequest = AdUtils.createAdRequest();
        // Loading is asynchronous; its result goes to InterstitialLoadCallback and is not returned
        // here.
        InterstitialAd.load(this, interstitialAdUnitId, adRequest, new InterstitialLoadCallback(this, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_by_pkgname);

        pkgnameInput = (EditText) findViewById(R.id.pkgname_txt);
        findButton = (Button) findViewById(R.id.find_by_pkgname_btn);
        clearButton = (Button) findViewById(R.id.clear_btn);

        pkgnameInput.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionID, KeyEvent event) {
                // Only the done action is consumed; returning false for other actions leaves them
                // to the editor's default handling.
                if (actionID == EditorInfo.IME_ACTION_DONE) {
                    String inputPkgname = pkgnameInput.getText().toString();
                    // Empty input is ignored while the done action is still consumed; text made
                    // only of spaces counts as non-empty.
                    if (!"".equals(inputPkgname)) {
                        showInterstitialAd();
                    }
                    return true;
                }
                return false;
            }
        });

        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputPkgname = pkgnameInput.getText().toString();
                if (!"".equals(inputPkgname)) {
                    showInterstitialAd();
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pkgnameInput.setText("");
                pkgnameInput.requestFocus();
            }
        });
        initToolbar();

        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        // When ads are off the banner container is removed from the layout; otherwise the banner
        // loads with the main ad unit and this screen's placement.
        if (!AndroidUtils.isEnabled()) {
            adContainer.setVisibility(View.GONE);
        } else {
            loadBanner(getString(R.string.levelplay_banner_main_ad_unit_id), getString(R.string.levelplay_banner_findpkg_placement));
        }
        if (AndroidUtils.isEnabled()) {
            // Preloads the first interstitial so one can be ready by the first submit.
            loadInterstitialAd();
        }
    }
}
