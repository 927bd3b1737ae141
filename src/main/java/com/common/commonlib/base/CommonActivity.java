package com.common.commonlib.base;

import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renmebex.systeminfo.R;

/**
 * Base of every screen. Installs the layout's R.id.toolbar as the action bar as soon as the content
 * is set, shows the fragments' titles on it, shows the Up arrow once a sub-screen fragment is
 * created, and takes Up as back.
 */
public class CommonActivity extends AppCompatActivity {
    public MenuInflater menuInflater;
    public FirebaseAnalytics analytics;
    public boolean fragmentCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuInflater = getMenuInflater();
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
    }

    /** Toolbar set-up hook of screens that use setupToolbar(); by default it shows the Up arrow. */
    public void setupToolbar() {
        setBackButtonEnabled(true);
    }

    /** Toolbar set-up hook of screens that use initToolbar(); by default it shows the Up arrow. */
    public void initToolbar() {
        setHomeAsUpEnabled(true);
    }

    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(title);
    }

    public void setScreenTitle(String title) {
        setTitle(title);
        setToolbarTitle(title);
    }

    /** A fragment's title, shown on the toolbar. */
    public void showMessage(String title) {
        setToolbarTitle(title);
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setBackButtonEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setHomeButtonEnabled(enabled);
        setHomeAsUpEnabled(enabled);
    }

    public void setBackButtonVisible(boolean visible) {
        setHomeAsUpEnabled(visible);
    }

    /** Called when a sub-screen fragment is created: the Up arrow leads back from it. */
    public void onFragmentCreated() {
        setFragmentCreated(true);
    }

    public void setFragmentCreated(boolean created) {
        fragmentCreated = created;
        setBackButtonVisible(created);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
