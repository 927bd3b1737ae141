/*
 * Shows a vertical list whose adapter is supplied by a subclass, with an optional banner and
 * native ad slots. onCreate reads the launching intent first: ad_enabled turns ads on, a non-empty
 * ad_unit_id loads the banner, and a native_ad_unit_id_list of exactly two entries supplies the
 * native ids. Only after that does it build the list and call setupAdapter, so subclasses receive
 * settled values. onDestroy tears down native ads if the adapter that was installed supports it.
 */
package com.common.findmoreapps;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmebex.systeminfo.R;
import com.common.commonlib.base.CommonAdActivity;

import ads.AdUtils;

import app.promo.NativeAdListAdapter;

import java.util.ArrayList;

public abstract class MoreAppActivity extends CommonAdActivity
{
    /**
     * Either null or a list of exactly two ids: index 0 is passed as the even-page id and index 1
     * as the odd-page id.
     */
    public ArrayList nativeAdUnitIds;
    public boolean adEnabled = false;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        Intent intent = getIntent();
        intent.getIntExtra("platform", 1);

        if(intent.getExtras() != null)
        {
            // The banner is set up only when ad_enabled is true, so an ad_unit_id on its own does
            // nothing.
            if(intent.getExtras().getBoolean("ad_enabled", false))
            {
                adEnabled = true;

                if(intent.getExtras() != null)
                {
                    if(intent.getExtras().containsKey("ad_unit_id"))
                    {
                        String adUnitId = intent.getExtras().getString("ad_unit_id");
                        if(!TextUtils.isEmpty(adUnitId))
                        {
                            setupBannerAd(adUnitId);
                            loadBannerAd(AdUtils.createAdRequest());
                        }
                    }
                }
            }
        }

        if(intent.getExtras() != null && intent.getExtras().containsKey("native_ad_unit_id_list"))
        {
            // A list of any length other than two is ignored, which leaves nativeAdUnitIds null
            // and turns off native slots.
            if(intent.getExtras().getStringArrayList("native_ad_unit_id_list").size() == 2)
                nativeAdUnitIds = intent.getExtras().getStringArrayList("native_ad_unit_id_list");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Without the two native ids the list has no ad slots.
        boolean hasNativeIds = nativeAdUnitIds != null;
        // Example: ad_enabled true with no id list gives setupAdapter(null, null, false); the
        // banner can still load.
        setupAdapter(hasNativeIds ? (String) nativeAdUnitIds.get(0) : null, hasNativeIds ? (String) nativeAdUnitIds.get(1) : null, adEnabled && hasNativeIds);
    }

    public abstract void setupAdapter(String eventPageAdUnitId, String oddPageAdUnitId, boolean adEnabled);

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Only adapters of type NativeAdListAdapter hold native ads that need releasing here.
        if (this.recyclerView != null && this.recyclerView.getAdapter() instanceof NativeAdListAdapter)
        {
            ((NativeAdListAdapter) this.recyclerView.getAdapter()).destroyAds();
        }
    }
}
