package app.codec;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;

/**
 * Tab content of the codec screen's TabHost: an empty view, since the ViewPager shows the pages.
 */
public final class EmptyTabContentFactory implements TabHost.TabContentFactory {
    public final Activity activity;

    public EmptyTabContentFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final View createTabContent(String tag) {
        View view = new View(activity);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
