/*
 * Tests SearchBarView on its own inside a bare Activity, with the plain Application so that the
 * app's Application class is not created. shownBar attaches the bar and records every listener
 * callback in heard, in order. The tests drive the bar through opening with a query, typing, the
 * close and back buttons, and the reveal, then compare the exact callback sequence.
 */
package com.common.searchview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.renmebex.systeminfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import searchbar.OnSearchQueryListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchBarViewTest {
    public final List<String> heard = new ArrayList<>();

    public SearchBarView shownBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the bar is constructed, so the bar's attributes resolve from
        // AppTheme rather than the bare Activity's default.
        activity.setTheme(R.style.AppTheme);
        // A null AttributeSet builds the bar as code would, without XML attributes.
        SearchBarView bar = new SearchBarView(activity, null);
        activity.setContentView(bar);
        bar.setOnSearchQueryListener(new OnSearchQueryListener() {
            @Override
            public void onQueryChanged(String query) {
                heard.add("query " + query);
            }

            @Override
            public void onSearchClosed() {
                heard.add("closed");
            }
        });
        return bar;
    }

    @Test
    public void opensWithQueryAndReportsQueriesAndClosing() {
        SearchBarView bar = shownBar();
        bar.showWithQuery("wifi");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("wifi", bar.getQuery());

        // Appending to the field fires the text listener, which gives the "query wifi6" report.
        bar.inputField.append("6");
        bar.closeButton.performClick();
        bar.backButton.performClick();
        // 500 ms of looper time lets the hide animation end, after which the bar reports closed
        // and becomes GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Opening with "wifi" reports it once, the typed "6" reports "wifi6", the close and back
        // clicks give two empty-query reports, and the closing comes last.
        assertEquals(List.of("query wifi", "query wifi6", "query ", "query ", "closed"), heard);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void revealOpensAnEmptyBar() {
        SearchBarView bar = shownBar();
        // After the reveal animation has run, the bar is visible and has reported exactly one
        // empty query.
        bar.startReveal(10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("", bar.getQuery());
        assertEquals(List.of("query "), heard);
    }
}
