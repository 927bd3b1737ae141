package com.renmebex.systeminfo.system;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.common.commonlib.base.CommonActivity;
import com.renmebex.systeminfo.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test host of the system screens: a toolbar over R.id.fragment_container, as on the main screen. */
public class ScreenHost extends CommonActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        root.addView(toolbar);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
    }

    /** Starts a host showing fragment. */
    public static ScreenHost show(Fragment fragment) {
        ScreenHost host = Robolectric.buildActivity(ScreenHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        idle();
        return host;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text on screen, in view order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(getWindow().getDecorView(), texts, null);
        return texts;
    }

    /** Clicks the (first) view showing text, or its row; tests run in a tall window, so every list row is laid out. */
    public void tap(String text) {
        List<View> found = new ArrayList<>();
        collect(getWindow().getDecorView(), found, text);
        View view = found.get(0);
        // a list row takes the click for its texts
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Clicks the button showing text in the row titled row. */
    public void tap(String row, String text) {
        List<View> titles = new ArrayList<>();
        collect(getWindow().getDecorView(), titles, row);
        List<View> found = new ArrayList<>();
        collect((View) titles.get(0).getParent(), found, text);
        found.get(0).performClick();
        idle();
    }

    private static void collect(View view, List texts, String wanted) {
        if (view instanceof TextView && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            if (wanted == null) texts.add(text);
            else if (wanted.equals(text)) texts.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, wanted);
            }
        }
    }
}
