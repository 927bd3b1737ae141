/*
 * Shows the device's codecs in two tabs, decoders first and encoders second, and each tab is
 * backed by its own fragment class that TabPagerAdapter pairs with the TabHost and the ViewPager.
 * onCreate builds the tabs and then restores the tab chosen before a restart, using the tag
 * written by onSaveInstanceState. Last, it either hides the banner area or loads a banner. Each
 * tab's tag is its localized title, so the saved tag is a title string.
 */
package com.renmebex.systeminfo.system.codecs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renmebex.systeminfo.R;
import com.common.levelplay.base.CommonLevelPlayAdActivity;

import app.systeminfo.util.AndroidUtils;

import app.codec.TabPagerAdapter;

public class CodecListActivity extends CommonLevelPlayAdActivity
{
	public TabHost tabHost;
	public TabPagerAdapter tabPagerAdapter;
	/**
	 * Static, yet rewritten on every onCreate; the value doubles as the tab tag used to save and
	 * restore the selection.
	 */
	public static String decoderTabTitle;
	public static String encoderTabTitle;
	public View decoderTabView;
	public View encoderTabView;

	@Override
	public final void setupToolbar()
	{
		setBackButtonEnabled(true);
		setToolbarTitle(getString(R.string.title_codecs));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabhost);

		setupToolbar();

		decoderTabTitle = getString(R.string.codec_decoder_tab);
		encoderTabTitle = getString(R.string.codec_encoder_tab);

		tabHost = findViewById(android.R.id.tabhost);
		// A TabHost found by id needs setup() before any tab is added below.
		tabHost.setup();

		ViewPager viewPager = findViewById(R.id.pager);
		tabPagerAdapter = new TabPagerAdapter(this, tabHost, viewPager);

		decoderTabView = prepareTabView(this, decoderTabTitle);
		encoderTabView = prepareTabView(this, encoderTabTitle);

		tabPagerAdapter.addTab(tabHost.newTabSpec(decoderTabTitle).setIndicator(decoderTabView), DecoderCodecListFragment.class);
		tabPagerAdapter.addTab(tabHost.newTabSpec(encoderTabTitle).setIndicator(encoderTabView), EncoderCodecListFragment.class);

		if (savedInstanceState != null)
		{
			// Selects the tab whose tag matches the title saved in onSaveInstanceState.
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}

		adContainer = findViewById(R.id.ad_container);
		if (!AndroidUtils.isEnabled())
		{
			adContainer.setVisibility(View.GONE);
		}
		else
		{
			loadBanner(getString(R.string.levelplay_banner_main_ad_unit_id), getString(R.string.levelplay_banner_codecs_placement));
		}
	}

	private View prepareTabView(Context context, String text)
	{
		// Inflated with no parent, because the view becomes a tab indicator that the TabHost
		// attaches itself.
		View view = LayoutInflater.from(context).inflate(R.layout.tab_without_icon, null);
		TextView tv = view.findViewById(R.id.tab_text);
		tv.setText(text);
		return view;
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		bundle.putString("tab", tabHost.getCurrentTabTag());
	}
}
