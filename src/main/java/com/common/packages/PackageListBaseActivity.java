/*
 * Runs a package list screen with sorting, search and a banner. onCreate creates the adapter and
 * applies the saved or default sort, wires up the search bar, pull-to-refresh and the list, then
 * starts a background load on a one-off single-thread executor. Choosing an entry in the sort
 * dialog updates the sort field on the activity and the adapter and starts a new load. Opening
 * search shows the bar with a reveal, enables the back callback and hides the banner. The sort,
 * search visibility and query are saved to the bundle and restored in onCreate.
 */
package com.common.packages;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backpress.ActivityBackCallback;

import com.renmebex.systeminfo.R;
import com.common.levelplay.base.CommonLevelPlayAdActivity;
import com.common.packages.sort.PackageSortChooserDialog;
import com.common.searchview.SearchBarView;

import app.systeminfo.util.AndroidUtils;

import app.packageinfo.PackageChooserDialogHost;
import app.packagelist.PackageListBaseAdapter;
import app.packagelist.PackageListCallbacks;
import app.packagelist.SortOrder;

import tasks.BackgroundTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import refresh.PackageListRefreshListener;

import androidx.core.content.ContextCompat;

/**
 * Base screen for a sortable, searchable package list with a banner; subclasses supply the adapter
 * and the banner's ad unit id and placement.
 */
public abstract class PackageListBaseActivity extends CommonLevelPlayAdActivity implements AdapterView.OnItemClickListener
{
    public Toolbar toolbar;
    public SearchBarView searchBar;
    public View mainLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView packageRecyclerView;
    public View progressView;
    public PackageListBaseAdapter adapter;
    public PackageSortChooserDialog sortDialog;
    public SortOrder sortField;
    /**
     * Enabled when the search bar opens, whether from the menu or on restore, so Back is handled
     * by this callback while searching.
     */
    public final ActivityBackCallback backPressedCallback = new ActivityBackCallback(this, 3);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        String adUnitId = getString(R.string.admob_ad_unit_apps_sort_dialog_banner_id);
        PackageSortChooserDialog sortDialog = new PackageSortChooserDialog(0);
        // Clicks in the sort dialog are delivered to onItemClick on this activity.
        sortDialog.itemClickListener = this;
        sortDialog.bannerAdUnitId = adUnitId;
        this.sortDialog = sortDialog;

        // The adapter must exist before setSortField runs, because setSortField writes its
        // sortOrder.
        this.adapter = createAdapter();
        SortOrder savedSortField = null;
        if (savedInstanceState != null)
        {
            savedSortField = (SortOrder) savedInstanceState.getSerializable("sort_field");
        }
        // With no saved state, or no saved sort, the list starts sorted by app name ascending.
        SortOrder initialSort = savedSortField != null ? savedSortField : SortOrder.AppNameAscending;
        setSortField(initialSort);

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);

        this.searchBar = findViewById(R.id.search_bar);
        // Kept out of the automatic view-state save; its visibility and query are restored from
        // the bundle at the end of onCreate.
        this.searchBar.setSaveFromParentEnabled(false);
        this.searchBar.setOnSearchQueryListener(
                new PackageListCallbacks(this)
        );

        this.mainLayout = findViewById(R.id.main_layout);
        this.swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        this.packageRecyclerView = findViewById(R.id.package_list_recycler_view);

        this.swipeRefreshLayout.setOnRefreshListener(
                new PackageListRefreshListener(this)
        );

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider);
        dividerItemDecoration.setDrawable(divider);
        this.packageRecyclerView.addItemDecoration(dividerItemDecoration);

        this.packageRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.packageRecyclerView.setLayoutManager(layoutManager);
        this.packageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.packageRecyclerView.setAdapter(this.adapter);

        this.progressView = findViewById(R.id.progress_view);

        initToolbar();

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        OnBackPressedCallback callback = this.backPressedCallback;
        // Passing the activity as owner ties the callback to the activity's lifecycle.
        dispatcher.addCallback(this, callback);

        PackageListCallbacks callbacks = new PackageListCallbacks(this);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        // The task takes the callbacks and a handler on the main looper, and is run on a fresh
        // single-thread executor.
        BackgroundTask task = new BackgroundTask(15, callbacks, handler);
        executor.execute(task);
        // The thread ends once the load has run.
        executor.shutdown();

        this.adContainer = findViewById(R.id.ad_container);

        // With ads disabled the container is hidden and no banner is requested; otherwise the
        // subclass's id and placement are used.
        if(!AndroidUtils.isEnabled())
        {
            this.adContainer.setVisibility(View.GONE);
        }
        else
        {
            loadBanner(getBannerAdUnitId(), getBannerPlacement());
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean("search_open"))
        {
            // Falls back to an empty query if none was saved.
            String query = savedInstanceState.getString("search_query", "");

            backPressedCallback.setEnabled(true);

            // The banner stays hidden while search is open, matching the state set when search is
            // opened from the menu.
            this.adContainer.setVisibility(View.GONE);
            this.searchBar.showWithQuery(query);
        }
    }

    /**
     * Must return an adapter; it is called before any view is set up.
     */
    public abstract PackageChooserDialogHost createAdapter();
    public abstract String getBannerAdUnitId();
    public abstract String getBannerPlacement();

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_apps, menu);
        return true;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Determine the new sort order based on the position of the clicked item
        if (position == 0)
        {
            setSortField(SortOrder.AppNameAscending);
        }
        else if (position == 1)
        {
            setSortField(SortOrder.AppNameDescending);
        }
        else if (position == 2)
        {
            setSortField(SortOrder.PackageNameAscending);
        }
        else if (position == 3)
        {
            setSortField(SortOrder.PackageNameDescending);
        }
        else if (position == 4)
        {
            setSortField(SortOrder.ApkSizeAscending);
        }
        else if (position == 5)
        {
            setSortField(SortOrder.ApkSizeDescending);
        }
        else if (position == 6)
        {
            setSortField(SortOrder.InstallDateAscending);
        }
        else if (position == 7)
        {
            setSortField(SortOrder.InstallDateDescending);
        }

        // A reload starts on every click. A position outside 0 to 7 keeps the current sort but
        // still reloads. Example: position 5 gives ApkSizeDescending.
        PackageListCallbacks task = new PackageListCallbacks(this);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        BackgroundTask job = new BackgroundTask(15, task, handler);
        executor.execute(job);
        executor.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_search)
        {
            // Consuming the event with no search bar stops the default handling.
            if (this.searchBar == null)
            {
                return true;
            }
            View searchView = this.toolbar.findViewById(R.id.action_search);
            if (searchView != null)
            {
                int[] menuLocation = new int[2];
                int[] searchLocation = new int[2];
                searchView.getLocationOnScreen(menuLocation);
                this.searchBar.getLocationOnScreen(searchLocation);
                // Centres the reveal on the menu icon, measured from the search bar. Example: icon
                // at x 900 and 96 wide, bar at x 0, gives cx = 948.
                int cx = menuLocation[0] - searchLocation[0] + searchView.getWidth() / 2;
                int cy = menuLocation[1] - searchLocation[1] + searchView.getHeight() / 2;
                this.searchBar.startReveal(cx, cy);
            }
            else
            {
                // If the icon's view can't be found, the reveal starts at the bar's right edge,
                // halfway down.
                int width = this.searchBar.getWidth();
                int cy = this.searchBar.getHeight() / 2;
                this.searchBar.startReveal(width, cy);
            }

            backPressedCallback.setEnabled(true);
            this.adContainer.setVisibility(View.GONE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only records the order on the activity and the adapter; callers start the reload themselves.
     */
    public final void setSortField(SortOrder sortField)
    {
        this.sortField = sortField;
        this.adapter.sortOrder = sortField;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("sort_field", this.sortField);
        // Search counts as open only when the bar is VISIBLE, which is what onCreate checks for on
        // restore.
        boolean isSearchOpen = this.searchBar.getVisibility() == View.VISIBLE;
        outState.putBoolean("search_open", isSearchOpen);
        outState.putString("search_query", this.searchBar.getQuery());
    }
}
