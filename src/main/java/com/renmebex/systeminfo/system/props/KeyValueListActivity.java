/*
 * Lists key/value pairs in a searchable RecyclerView with swipe-to-refresh. The title comes from a
 * source type taken from the launching intent: 1 and 2 have their own titles, and every other
 * value uses the default one. An ActivityTask is run off the main thread on a single-thread
 * executor, with a main-looper Handler passed along. Opening search from the menu reveals a search
 * bar, enables the back callback and hides the ad area. Whether search is open, and its query,
 * survive a restart through the saved state. Copy all and share both turn the adapter's
 * displayedItems into text with KeyValueText.
 */
package com.renmebex.systeminfo.system.props;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backpress.ActivityBackCallback;

import com.renmebex.systeminfo.R;
import com.common.levelplay.base.CommonLevelPlayAdActivity;
import com.common.searchview.SearchBarView;

import app.ui.keyvalue.KeyValueAdapter;
import app.ui.keyvalue.KeyValueText;

import app.systeminfo.util.AndroidUtils;

import executors.HandlerRunnable;

import listeners.RefreshDispatcher;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import resources.DrawableLoader;

import tasks.ActivityTask;

import app.ralteza.AdapterHolder;

public class KeyValueListActivity extends CommonLevelPlayAdActivity
{
	/**
	 * Any source value other than 1 or 2, this one included, gets the default title in
	 * setupToolbar and in the share subject.
	 */
	public static final int SOURCE_DEFAULT = 0;
	private static final String EXTRA_SOURCE = "extra_source";
	private static final String BUNDLE_SEARCH_OPEN = "search_open";
	private static final String BUNDLE_QUERY = "search_query";

	/**
	 * Enabled whenever the search bar opens, whether from the menu or on restore; it is registered
	 * against this activity in onCreate.
	 */
	public final ActivityBackCallback backPressedCallback =
			new ActivityBackCallback(this, 1);
	public int sourceType = SOURCE_DEFAULT;

	public SwipeRefreshLayout swipeRefreshLayout;
	public RecyclerView recyclerView;
	public KeyValueAdapter adapter;
	public View progressView;
	public Toolbar toolbar;
	public SearchBarView searchBar;
	public View contentView;

	/**
	 * Launches this screen for the given source; onCreate reads the value back and falls back to
	 * SOURCE_DEFAULT when the extra is absent.
	 */
	public static void start(Context context, int sourceType)
	{
		Intent intent = new Intent(context, KeyValueListActivity.class);
		intent.putExtra(EXTRA_SOURCE, sourceType);
		context.startActivity(intent);
	}

	@Override public final void setupToolbar()
	{
		setBackButtonEnabled(true);
		String title;
		// Example: sourceType 2 gives the environment variables title, while 0 or 7 fall through
		// to the default title.
		switch (sourceType)
		{
			case 1:
				title = getString(R.string.title_system_property);
				break;
			case 2:
				title = getString(R.string.title_environment_variables);
				break;
			default:
				title = getString(R.string.title_android_system_property);
		}
		setToolbarTitle(title);
	}

	public final void copyToClipboard(String textToCopy)
	{
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard == null)
		{
			// Without a clipboard service the copy is dropped silently and no toast is shown.
			return;
		}
		ClipData clip = ClipData.newPlainText("text", textToCopy);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(this, getString(R.string.common_toast_copied), Toast.LENGTH_LONG).show();
	}

	@Override public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_key_value_list);
		// Read before setupToolbar runs below, since the title depends on it.
		sourceType = getIntent().getIntExtra(EXTRA_SOURCE, SOURCE_DEFAULT);
		adapter = new KeyValueAdapter(this, this);

		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		searchBar = findViewById(R.id.search_bar);
		// The bar's own view state is not saved with the hierarchy; instead onSaveInstanceState
		// stores the open state and query itself, and onCreate restores them.
		searchBar.setSaveFromParentEnabled(false);
		searchBar.setOnSearchQueryListener(new AdapterHolder(this, 12));

		contentView = findViewById(R.id.main_layout);
		swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
		recyclerView = findViewById(R.id.key_value_recycler_view);
		swipeRefreshLayout.setOnRefreshListener(new RefreshDispatcher(this, 14));

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(DrawableLoader.load(this, R.drawable.divider));
		recyclerView.addItemDecoration(dividerItemDecoration);
		recyclerView.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);

		progressView = findViewById(R.id.progress_view);
		setupToolbar();

		// Tied to this activity's lifecycle, so the dispatcher drops the callback once the
		// activity is destroyed.
		getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
		ActivityTask loadTask = new ActivityTask(this, 20);
		// A new single-thread executor is made on every onCreate, so a recreated activity runs the
		// task again on a thread of its own.
		Executor bgExecutor = Executors.newSingleThreadExecutor();
		// Passed with the task to HandlerRunnable, which itself runs on the executor's thread.
		Handler handler = new Handler(Looper.getMainLooper());
		bgExecutor.execute(new HandlerRunnable(15, loadTask, handler));

		adContainer = findViewById(R.id.ad_container);
		if (!AndroidUtils.isEnabled())
		{
			adContainer.setVisibility(View.GONE);
		}
		else
		{
			loadBanner(getString(R.string.levelplay_banner_main_ad_unit_id), getString(R.string.levelplay_banner_props_placement));
		}

		// Comes after adContainer is looked up, because restoring an open search hides that
		// container; a missing query defaults to the empty string.
		if (savedInstanceState != null && savedInstanceState.getBoolean(BUNDLE_SEARCH_OPEN))
		{
			String query;
			query = savedInstanceState.getString(BUNDLE_QUERY, "");
			backPressedCallback.setEnabled(true);
			adContainer.setVisibility(View.GONE);
			searchBar.showWithQuery(query);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		menuInflater.inflate(R.menu.menu_key_value_list, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId;
		itemId = item.getItemId();
		if (itemId == R.id.action_search)
		{
			if (searchBar == null) return true;
			// When the toolbar has no view with this id, the reveal starts at the bar's right
			// edge, halfway down.
			View searchActionView = toolbar.findViewById(R.id.action_search);
			if (searchActionView != null)
			{
				int[] loc = new int[2];
				int[] parentLoc = new int[2];
				searchActionView.getLocationOnScreen(loc);
				searchBar.getLocationOnScreen(parentLoc);

				// Reveal the search bar from the centre of the search action
				int cx = loc[0] - parentLoc[0] + (searchActionView.getWidth() / 2);
				// Example: an action view at screen (1000, 40) sized 96 by 96 and a bar at (0, 24)
				// give cx 1000 + 48 = 1048 and cy 16 + 48 = 64, both relative to the bar.
				int cy = loc[1] - parentLoc[1] + (searchActionView.getHeight() / 2);
				searchBar.startReveal(cx, cy);
			}
			else
			{
				searchBar.startReveal(searchBar.getWidth(), searchBar.getHeight() / 2);
			}
			// Same two steps as restoring an open search in onCreate: the back callback is enabled
			// and the ads stay hidden while searching.
			backPressedCallback.setEnabled(true);
			adContainer.setVisibility(View.GONE);
			return true;
		}
		else if (itemId == R.id.action_copy_all)
		{
			// Copies displayedItems into a new list before formatting, so the text holds the items
			// present at this moment.
			copyToClipboard(KeyValueText.toText(new ArrayList<>(adapter.displayedItems)));
			return true;
		}
		else if (itemId == R.id.action_share)
		{
			String text = KeyValueText.toText(new ArrayList<>(adapter.displayedItems));
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			String title;
			// Same mapping as setupToolbar; change both together, or the share subject and the
			// screen title will differ.
			switch (sourceType)
			{
				case 1:
					title = getString(R.string.title_system_property);
					break;
				case 2:
					title = getString(R.string.title_environment_variables);
					break;
				default:
					title = getString(R.string.title_android_system_property);
			}
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
			shareIntent.putExtra(Intent.EXTRA_TEXT, text);
			startActivity(Intent.createChooser(shareIntent, getString(R.string.common_share)));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Open means visible; the query is saved even when the bar is hidden, but onCreate reads
		// it only if the bar was open.
		boolean isVisible = (searchBar.getVisibility() == View.VISIBLE);
		outState.putBoolean(BUNDLE_SEARCH_OPEN, isVisible);
		outState.putString(BUNDLE_QUERY, searchBar.getQuery());
	}
}
