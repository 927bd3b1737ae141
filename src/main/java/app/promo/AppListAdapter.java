package app.promo;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.common.findmoreapps.AllAppActivity;

import java.util.ArrayList;

/**
 * Base of the more-apps adapter: the rows (app entries and ad slots), the screen it belongs to, and
 * which ad slots have an ad. It observes the screen's lifecycle, so the ads go when the screen does.
 */
public abstract class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {
    public final ArrayList items = new ArrayList();
    public final LayoutInflater inflater;
    public final Context context;
    public final AllAppActivity activity;
    public final Activity hostActivity;
    public final SparseBooleanArray adLoaded = new SparseBooleanArray();

    public AppListAdapter(AllAppActivity activity) {
        this.activity = activity;
        this.hostActivity = activity;
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        activity.getLifecycle().addObserver(this);
    }

    public final void refresh() {
        notifyDataSetChanged();
    }
}
