/*
 * Links a TabHost to a ViewPager so each tab is one pager page backed by a fragment. Tab changes
 * move the pager and recolor the decoder and encoder labels, and page changes select the matching
 * tab. getFragment creates one fragment per position from its TabInfo class and caches it.
 * instantiateItem and destroyItem queue adds and removes on one shared transaction, which
 * finishUpdate commits. A removed page's saved state is kept and handed back when the page
 * returns, and saveState and restoreState carry both lists across recreation.
 */
package app.codec;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.codecs.CodecListActivity;

import java.util.ArrayList;

public final class TabPagerAdapter extends PagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    public final CodecListActivity activity;
    public final FragmentManager fragmentManager;
    /**
     * Fragments keyed by page position; entries are never removed, so getFragment returns the same
     * instance for a position every time.
     */
    public final SparseArray fragmentCache = new SparseArray();
    public final ArrayList tabInfos = new ArrayList();
    public final int grayColor;
    public final int textPrimaryColor;
    /**
     * Opened on demand by instantiateItem or destroyItem and cleared by finishUpdate, so one
     * commit covers all changes of one pager update.
     */
    public FragmentTransaction curTransaction = null;
    /**
     * Indexed by page position; holds the state saved when a page was removed, or null.
     */
    public final ArrayList savedStates = new ArrayList();
    /**
     * The fragment currently added at each position, with null where a page was removed or never
     * created.
     */
    public final ArrayList fragments = new ArrayList();
    public Fragment currentPrimary = null;
    public final TabHost tabHost;
    public final ViewPager viewPager;
    /**
     * Set while a commit runs, so a finishUpdate reached during that commit does not commit again.
     */
    public boolean executingFinish = false;

    /**
     * Registers itself as tab listener, pager adapter and page listener, so the tab host and pager
     * must already exist; tab colors are read once here.
     */
    public TabPagerAdapter(CodecListActivity activity, TabHost tabHost, ViewPager viewPager) {
        FragmentManager manager = activity.getSupportFragmentManager();
        this.fragmentManager = manager;
        this.activity = activity;
        Resources resources = activity.getResources();
        this.tabHost = tabHost;
        this.viewPager = viewPager;
        tabHost.setOnTabChangedListener(this);
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
        this.grayColor = resources.getColor(R.color.gray_color);
        this.textPrimaryColor = resources.getColor(R.color.text_primary_color);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        TabHost tabHost = this.tabHost;
        ViewGroup tabWidget = tabHost.getTabWidget();
        int descendantFocusability = tabWidget.getDescendantFocusability();
        // Block descendant focus while switching so the tab widget does not take focus
        tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // When the tab actually changes, setCurrentTab calls onTabChanged, which sets the pager to
        // the position it already shows.
        tabHost.setCurrentTab(position);
        tabWidget.setDescendantFocusability(descendantFocusability);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        Fragment.SavedState savedState;
        Fragment fragment = (Fragment) obj;
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        ArrayList arrayList;
        // Pads with nulls until the position fits, e.g. size 1 and position 2 adds two nulls to
        // reach size 3.
        while (true) {
            arrayList = this.savedStates;
            if (arrayList.size() > position) {
                break;
            } else {
                arrayList.add(null);
            }
        }
        if (fragment.isAdded()) {
            // The fragment manager throws for a fragment it does not hold, and gives null for one
            // that has not been created yet.
            savedState = this.fragmentManager.saveFragmentInstanceState(fragment);
        } else {
            savedState = null;
        }
        arrayList.set(position, savedState);
        // fragments already reaches this position because instantiateItem padded it when the page
        // was created.
        this.fragments.set(position, null);
        this.curTransaction.remove(fragment);
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        FragmentTransaction transaction = this.curTransaction;
        // The transaction is dropped even when a reentrant call skips the commit; the finally
        // block resets the flag even if the commit throws.
        if (transaction != null) {
            if (!this.executingFinish) {
                try {
                    this.executingFinish = true;
                    // Commits at once, so the fragments' views exist before the pager looks for
                    // them through isViewFromObject.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.executingFinish = false;
                }
            }
            this.curTransaction = null;
        }
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        // A null state leaves both lists as they are; otherwise both are rebuilt from the bundle.
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            bundle.setClassLoader(classLoader);
            Parcelable[] parcelableArray = bundle.getParcelableArray("states");
            ArrayList arrayList = this.savedStates;
            arrayList.clear();
            ArrayList arrayList2 = this.fragments;
            arrayList2.clear();
            if (parcelableArray != null) {
                for (int index = 0; index < parcelableArray.length; index++) {
                    arrayList.add((Fragment.SavedState) parcelableArray[index]);
                }
            }
            for (String str : bundle.keySet()) {
                // Keys written by saveState as "f" plus a position, e.g. "f2" goes to index 2;
                // "states" does not match.
                if (str.startsWith("f")) {
                    int parseInt = Integer.parseInt(str.substring(1));
                    FragmentManager manager = this.fragmentManager;
                    String string = bundle.getString(str);
                    Fragment fragment;
                    if (string == null) {
                        fragment = null;
                    } else {
                        // Throws when the fragment manager no longer holds that fragment.
                        fragment = manager.getFragment(bundle, str);
                    }
                    if (fragment != null) {
                        while (arrayList2.size() <= parseInt) {
                            arrayList2.add(null);
                        }
                        // Restored fragments go into fragments but not into fragmentCache, and
                        // instantiateItem returns them from fragments before it calls getFragment.
                        fragment.setMenuVisibility(false);
                        arrayList2.set(parseInt, fragment);
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(str));
                    }
                }
            }
        }
    }

    /**
     * instantiateItem adds each fragment to the container by its view id, so the pager needs one.
     */
    @Override
    public final void startUpdate(ViewGroup viewPager) {
        // A pager with no id cannot be used with this adapter.
        if (viewPager.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public final int getCount() {
        // One page per tab added through addTab.
        return this.tabInfos.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The page object is the fragment itself, and it matches when the view is the fragment's
        // root view.
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // A fragment already at this position (for example one restored by restoreState) is
        // shown as it is.
        if (this.fragments.size() > position && this.fragments.get(position) != null) {
            return this.fragments.get(position);
        }
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        // Returns the cached instance when getFragment already created one for this position.
        Fragment fragment = getFragment(position);
        // A page that destroyItem removed comes back with the state it saved.
        if (this.savedStates.size() > position && this.savedStates.get(position) != null) {
            // This must happen before the fragment is added, since Fragment refuses an initial
            // state once it is added.
            fragment.setInitialSavedState((Fragment.SavedState) this.savedStates.get(position));
        }
        while (this.fragments.size() <= position) {
            this.fragments.add(null);
        }
        fragment.setMenuVisibility(false);
        this.fragments.set(position, fragment);
        // finishUpdate commits the transaction, which adds the fragment's view to the pager.
        this.curTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public final Parcelable saveState() {
        // What restoreState reads back: "states" for the removed pages, "f<index>" for the
        // fragment shown at each index.
        Bundle bundle = new Bundle();
        // The zero-length array makes toArray allocate one of the right type; null entries are
        // kept, so positions line up on restore.
        bundle.putParcelableArray("states", (Parcelable[]) this.savedStates.toArray(new Fragment.SavedState[0]));
        for (int index = 0; index < this.fragments.size(); index++) {
            Fragment fragment = (Fragment) this.fragments.get(index);
            // Only fragments the manager still holds are stored, since putFragment fails for any
            // other fragment.
            if (fragment != null && fragment.isAdded()) {
                this.fragmentManager.putFragment(bundle, "f" + index, fragment);
            }
        }
        return bundle;
    }

    @Override
    public final void onTabChanged(String str) {
        int currentTab = this.tabHost.getCurrentTab();
        // The pager follows the tab index, not the tag string; setting the item it already shows
        // leaves it in place.
        this.viewPager.setCurrentItem(currentTab);
        CodecListActivity activity = this.activity;
        TextView textView = (TextView) activity.decoderTabView.findViewById(R.id.tab_text);
        TextView textView2 = (TextView) activity.encoderTabView.findViewById(R.id.tab_text);
        // The decoder title is compared after trimming both strings, the encoder title exactly;
        // any other tag leaves the colors unchanged.
        boolean isFirstTab = str.trim().equals(CodecListActivity.decoderTabTitle.trim());
        if (isFirstTab) {
            textView.setTextColor(this.textPrimaryColor);
            textView2.setTextColor(this.grayColor);
        } else if (str.equals(CodecListActivity.encoderTabTitle)) {
            textView.setTextColor(this.grayColor);
            textView2.setTextColor(this.textPrimaryColor);
        }
        // Creates and caches the tab's fragment ahead of instantiateItem; the result is not used
        // here.
        getFragment(currentTab);
    }

    public final void addTab(TabHost.TabSpec tabSpec, Class cls) {
        // Tab content comes from EmptyTabContentFactory, while the visible page is the pager's
        // fragment.
        tabSpec.setContent(new EmptyTabContentFactory(this.activity));
        tabSpec.getTag();
        TabInfo tabInfo = new TabInfo(cls);
        // tabInfos follows the order of the tabs, so a tab's index is also its page position and
        // its fragmentCache key.
        this.tabInfos.add(tabInfo);
        this.tabHost.addTab(tabSpec);
        // Notifies the pager, then the registered observers.
        notifyDataSetChanged();
    }

    /**
     * Throws for a position outside tabInfos. The first call for a position builds the fragment
     * through its no-argument constructor; later calls return the cached one.
     */
    public final Fragment getFragment(int position) {
        TabInfo tabInfo = (TabInfo) this.tabInfos.get(position);
        SparseArray sparseArray = this.fragmentCache;
        if (sparseArray.get(position) != null) {
            return (Fragment) sparseArray.get(position);
        }
        Fragment fragment = Fragment.instantiate(this.activity, tabInfo.clazz.getName());
        sparseArray.put(position, fragment);
        return fragment;
    }
}
