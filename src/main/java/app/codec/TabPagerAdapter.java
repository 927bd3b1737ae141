package app.codec;

import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.codecs.CodecListActivity;
import com.google.android.gms.internal.measurement.ra_2;

import fragments.FragmentManagerCore;
import fragments.FragmentStateHolder;
import fragments.SavedFragmentState;
import fragments.SavedStateFragment;
import fragments.Transaction;

import pager.BasePagerAdapter;
import pager.PageChangeListener;

import registry.Registry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the TabHost and ViewPager on the same index. Tab fragments are created lazily per
 * position, and each position keeps its own saved state.
 */
public final class TabPagerAdapter extends BasePagerAdapter implements TabHost.OnTabChangeListener, PageChangeListener {
    public final CodecListActivity activity;
    public final FragmentManagerCore fragmentManager;
    public final SparseArray fragmentCache = new SparseArray();
    public final ArrayList tabInfos = new ArrayList();
    public final int grayColor;
    public final int textPrimaryColor;
    public Transaction curTransaction = null;
    public final ArrayList savedStates = new ArrayList();
    public final ArrayList fragments = new ArrayList();
    public SavedStateFragment currentPrimary = null;
    public final TabHost tabHost;
    public final ViewPager viewPager;
    public boolean executingFinish = false;

    public TabPagerAdapter(CodecListActivity activity, TabHost tabHost, ViewPager viewPager) {
        FragmentManagerCore manager = activity.getFragmentManagerCore();
        this.fragmentManager = manager;
        this.activity = activity;
        Resources resources = activity.getResources();
        this.tabHost = tabHost;
        this.viewPager = viewPager;
        // The adapter listens to both widgets, so a change on either side is mirrored on the
        // other.
        tabHost.setOnTabChangedListener(this);
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
        this.grayColor = resources.getColor(R.color.gray_color);
        this.textPrimaryColor = resources.getColor(R.color.text_primary_color);
    }

    @Override
    public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {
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
        tabWidget.setDescendantFocusability(393216);
        tabHost.setCurrentTab(position);
        // Restores the caller's focusability so the block applies only to this one switch.
        tabWidget.setDescendantFocusability(descendantFocusability);
    }

    @Override
    public final void destroyItem(int position, Object obj) {
        SavedFragmentState savedState;
        SavedStateFragment fragment = (SavedStateFragment) obj;
        // The transaction is created lazily and shared by all removals until finishUpdate commits
        // it.
        if (this.curTransaction == null) {
            this.curTransaction = ra_2.g(this.fragmentManager, this.fragmentManager);
        }
        ArrayList arrayList;
        // Pads with nulls so set(position) is in range. For example, size 1 and position 3 adds
        // three nulls.
        while (true) {
            arrayList = this.savedStates;
            if (arrayList.size() > position) {
                break;
            } else {
                arrayList.add(null);
            }
        }
        if (fragment.isAdded()) {
            FragmentManagerCore manager = this.fragmentManager;
            Registry store = manager.store;
            String who = fragment.who;
            FragmentStateHolder holder = (FragmentStateHolder) ((HashMap) store.entries).get(who);
            SavedStateFragment heldFragment;
            // The fragment must be the one registered under its who key. If fail returns, throw
            // null still raises a NullPointerException.
            if (holder == null || !(heldFragment = holder.fragment).equals(fragment)) {
                manager.fail(new IllegalStateException(ra_2.l("Fragment ", fragment, " is not currently in the FragmentManager")));
                throw null;
            }
            // State is saved only when the fragment's state is above -1; otherwise the slot holds
            // null.
            savedState = heldFragment.state > -1 ? new SavedFragmentState(holder.saveState()) : null;
        } else {
            savedState = null;
        }
        arrayList.set(position, savedState);
        // Precondition: fragments already has an entry at this position, or set throws.
        this.fragments.set(position, null);
        this.curTransaction.remove(fragment);
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override
    public final void finishUpdate() {
        Transaction transaction = this.curTransaction;
        if (transaction != null) {
            // A reentrant call skips execution, but the transaction is still cleared below.
            if (!this.executingFinish) {
                try {
                    this.executingFinish = true;
                    if (transaction.addToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.allowAddToBackStack = false;
                    transaction.manager.executeNow(transaction, true);
                } finally {
                    this.executingFinish = false;
                }
            }
            // Cleared so the next destroyItem starts a new transaction.
            this.curTransaction = null;
        }
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        // A null state leaves the current lists untouched.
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
                    arrayList.add((SavedFragmentState) parcelableArray[index]);
                }
            }
            for (String str : bundle.keySet()) {
                // Keys of the form "f<index>" map a page index to a fragment id; "f2" is page 2. A
                // non-numeric suffix makes parseInt throw.
                if (str.startsWith("f")) {
                    int parseInt = Integer.parseInt(str.substring(1));
                    FragmentManagerCore manager = this.fragmentManager;
                    String string = bundle.getString(str);
                    SavedStateFragment fragment;
                    if (string == null) {
                        fragment = null;
                    } else {
                        fragment = manager.store.find(string);
                        if (fragment == null) {
                            manager.fail(new IllegalStateException(ra_2.m("Fragment no longer exists for key ", str,
                                    ": unique id ", string)));
                            throw null;
                        }
                    }
                    if (fragment != null) {
                        // Pads with nulls so the restored fragment can be set at its index.
                        while (arrayList2.size() <= parseInt) {
                            arrayList2.add(null);
                        }
                        fragment.menuVisible = false;
                        arrayList2.set(parseInt, fragment);
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(str));
                    }
                }
            }
        }
    }

    @Override
    public final void startUpdate(ViewPager viewPager) {
        // A pager with no id (-1) cannot be used with this adapter.
        if (viewPager.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public final void onTabChanged(String str) {
        int currentTab = this.tabHost.getCurrentTab();
        this.viewPager.setCurrentItem(currentTab);
        CodecListActivity activity = this.activity;
        TextView textView = (TextView) activity.firstTabView.findViewById(R.id.tab_text);
        TextView textView2 = (TextView) activity.secondTabView.findViewById(R.id.tab_text);
        // The first name is compared after trimming, the second exactly. A name matching neither
        // leaves both colors unchanged.
        boolean isFirstTab = str.trim().equals(CodecListActivity.firstTabName.trim());
        if (isFirstTab) {
            textView.setTextColor(this.textPrimaryColor);
            textView2.setTextColor(this.grayColor);
        } else if (str.equals(CodecListActivity.secondTabName)) {
            textView.setTextColor(this.grayColor);
            textView2.setTextColor(this.textPrimaryColor);
        }
        // Creates and caches the tab's fragment if needed; the return value is not used.
        getFragment(currentTab);
    }

    public final void addTab(TabHost.TabSpec tabSpec, Class cls) {
        tabSpec.setContent(new EmptyTabContentFactory(this.activity));
        tabSpec.getTag();
        TabInfo tabInfo = new TabInfo(cls);
        // tabInfos must stay in the same order as the TabHost tabs, because one position indexes
        // both.
        this.tabInfos.add(tabInfo);
        this.tabHost.addTab(tabSpec);
        // Notifies the pager's observer under the adapter lock, then the registered observers.
        synchronized (this) {
            DataSetObserver dataSetObserver = this.viewPagerObserver;
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }
        this.observable.notifyChanged();
    }

    public final SavedStateFragment getFragment(int position) {
        // Unknown positions throw here, before the cache is consulted.
        TabInfo tabInfo = (TabInfo) this.tabInfos.get(position);
        SparseArray sparseArray = this.fragmentCache;
        // Each position gets exactly one fragment instance, reused on later calls.
        if (sparseArray.get(position) != null) {
            return (SavedStateFragment) sparseArray.get(position);
        }
        SavedStateFragment fragment = SavedStateFragment.instantiate(this.activity, tabInfo.clazz.getName());
        sparseArray.put(position, fragment);
        return fragment;
    }
}
