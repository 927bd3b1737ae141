/*
 * Drives the app in Robolectric as a scripted user and prints each screen. run() mimics device
 * start-up (providers, a touchscreen feature, real host memory, the launch intent), then plays
 * each step with play(), lets it settle() and prints the result with report(). Robolectric keeps
 * no back stack, so stack holds one ActivityController per open screen, with the top as
 * foreground. settle() starts intents aimed at this package, logs the others in sent, and unwinds
 * finished activities in device lifecycle order. Views are found by their shown text through a
 * tree walk that also scrolls RecyclerViews.
 */
package com.renmebex.systeminfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does what a device does at launch (content providers, the Application, the launcher activity of
 * the manifest), then plays the steps of -Dlauncher.steps="tap:Battery;back;menu:Share app;type:abc;wait:1000",
 * printing the screen after the start and after each step. Not part of `mvn test`; run it with
 * mvn -q test -Dtest=Launcher -Dlauncher.steps="..." [-Dlauncher.screenshot=DIR] [-Dlauncher.qualifiers=de-rDE]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class Launcher {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each start() pushes a controller and settle() pops finished ones; peek() is the foreground
     * activity, so the stack must not be empty once started.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Index into the toasts shown so far, so each report prints only the toasts that are new since
     * the last one.
     */
    private int toastsSeen;
    private final List<String> sent = new ArrayList<>(); // intents that left the app since the last report

    /** Plain runs use Robolectric's legacy graphics, in which animations (a search bar's reveal) end. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void launch() throws Exception {
        // The two tests test the property in opposite ways, so only one of them calls run() in a
        // given JVM.
        if (System.getProperty("launcher.screenshot") == null) run();
    }

    /** With -Dlauncher.screenshot the screens are drawn for real (native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launchWithScreenshots() throws Exception {
        if (System.getProperty("launcher.screenshot") != null) run();
    }

    private void run() throws Exception {
        // GET_PROVIDERS fills pi.providers from the manifest; each provider is created before any
        // activity, as on a device, and a class that cannot be loaded throws.
        PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (pi.providers != null)
            for (ProviderInfo p : pi.providers)
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        String qualifiers = System.getProperty("launcher.qualifiers"); // e.g. de-rDE: a device set to another country
        // The "+" prefix adds to the class's w400dp-h800dp qualifiers instead of replacing them.
        if (qualifiers != null) RuntimeEnvironment.setQualifiers("+" + qualifiers);
        FeatureInfo touchscreen = new FeatureInfo(); // a device lists its features; Robolectric's host lists none (null)
        touchscreen.name = PackageManager.FEATURE_TOUCHSCREEN;
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(touchscreen);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(hostMemory());
        // The package's launch intent goes through the same start() as every later screen, so the
        // first activity is the bottom of the stack.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        report(0, "start (" + app.getClass().getSimpleName() + ")");
        String steps = System.getProperty("launcher.steps", "");
        int n = 0;
        // Steps are split on ';', and blank pieces are skipped and not numbered:
        // "tap:Battery;;back" reports steps 1 and 2.
        for (String step : steps.split(";")) {
            if (step.isBlank()) continue;
            play(step.trim());
            settle();
            report(++n, step.trim());
        }
    }

    /** This machine's memory (/proc/meminfo), which the Android host would otherwise report as none. */
    private static ActivityManager.MemoryInfo hostMemory() throws Exception {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Lines look like "MemTotal:   16384000 kB"; after splitting on whitespace, f[0] is the
        // key and f[1] the size in kB. A key that is missing leaves its field at 0.
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            String[] f = line.split("\\s+");
            // kB × 1024 gives bytes: 16,384,000 kB becomes 16,777,216,000.
            if (f[0].equals("MemTotal:")) info.totalMem = Long.parseLong(f[1]) * 1024;
            if (f[0].equals("MemAvailable:")) info.availMem = Long.parseLong(f[1]) * 1024;
        }
        // The threshold is a tenth of the total (1,677,721,600 for the example above), and memory
        // counts as low when the available amount is below it.
        info.threshold = info.totalMem / 10;
        info.lowMemory = info.availMem < info.threshold;
        return info;
    }

    private void play(String step) {
        // The argument is everything after the first colon, so it may itself contain colons;
        // "back" gets an empty argument.
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        Activity a = top();
        if (step.startsWith("tap:")) {
            View v = find(arg);
            if (v == null) throw new AssertionError("nothing on screen shows \"" + arg + "\"");
            // Climbs from the matched text to the first ancestor that is clickable or has
            // listeners; at the root the climb stops and that root gets the click.
            while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) {
                // A row inside a ListView or another AdapterView is handled by the list's item
                // listener, so the click goes through performItemClick with the row's position and
                // id.
                if (v.getParent() instanceof AdapterView) { // a ListView row: the list takes the click
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int pos = list.getPositionForView(v);
                    list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                    return;
                }
                v = (View) v.getParent();
            }
            v.performClick();
        } else if (step.startsWith("menu:")) {
            MenuItem item = menuItem(a, arg);
            if (item == null) throw new AssertionError("no menu item \"" + arg + "\"");
            // Going through onMenuItemSelected with FEATURE_OPTIONS_PANEL reaches
            // onOptionsItemSelected just as a real menu tap does.
            a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        } else if (step.startsWith("type:")) {
            EditText field = null;
            for (View v : views(screenRoot())) {
                // The first shown field is taken, and a later one replaces it only if it is
                // focused; so a focused field wins, and otherwise the first one does.
                if (v instanceof EditText && v.isShown() && (field == null || v.isFocused())) field = (EditText) v;
            }
            if (field == null) throw new AssertionError("no text field on screen");
            field.requestFocus();
            // setText replaces the whole content rather than appending.
            field.setText(arg);
        } else if (step.equals("back")) {
            // A dialog over the top activity gets back first; only without one does the activity
            // get it.
            Dialog d = topDialog();
            if (d != null) d.onBackPressed();
            else a.onBackPressed();
        } else if (step.startsWith("wait:")) {
            // Both the wall clock and the looper clock move by the given milliseconds, for work
            // timed by either; a non-numeric argument throws NumberFormatException.
            sleep(Long.parseLong(arg));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * Lets about a second pass (animations end, loads finish), starts the activities the app opened, closes
     * finished ones and notes the intents that leave the app.
     */
    private void settle() {
        // 40 rounds of 25 ms is 1,000 ms of looper time; the sleeps add 5 × 20 + 35 × 5 = 275 ms
        // of wall time.
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            sleep(round < 5 ? 20 : 5);
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null) {
                // For a chooser only the wrapped intent is reported, and it is never started.
                Intent inner = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : null;
                if (inner != null) sent.add("intent out: chooser of " + describe(inner));
                else if (isOwn(next)) start(next);
                else sent.add("intent out: " + describe(next));
                // Drains every intent queued during this round, including ones started by
                // activities that were just created.
                next = shadowOf(app).getNextStartedActivity();
            }
            // While more than one remains, each finished top is paused, the one below is restarted
            // and resumed, and only then is the finished one stopped and destroyed, in the order a
            // device uses.
            while (stack.size() > 1 && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                done.pause();
                stack.peek().restart().resume();
                done.stop().destroy();
            }
            // Ends early once the only activity left is finishing and destroyed, since nothing can
            // run after it.
            if (stack.size() == 1 && top().isFinishing() && stack.peek().get().isDestroyed()) break;
        }
    }

    private boolean isOwn(Intent intent) {
        // An implicit intent is resolved through the package manager and the component is written
        // into the intent, so describe() later shows it; with no match it stays null and counts as
        // outgoing.
        if (intent.getComponent() == null)
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        return intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName());
    }

    private void start(Intent intent) {
        try {
            // Only activity classes on the test classpath can be built; others end in the
            // AssertionError below.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = stack.peek();
            // The order is: the screen below is paused, then the new one is created, started and
            // resumed, then the one below is stopped.
            if (below != null) below.pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            if (below != null) below.stop();
            if (below != null && below.get().isFinishing()) stack.remove(below.destroy()); // a gate that finished as it went on
            stack.push(c);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity class " + intent.getComponent().getClassName(), e);
        }
    }

    private Activity top() {
        // Precondition: at least one activity has been started, or peek() returns null here.
        return stack.peek().get();
    }

    private static String describe(Intent i) {
        // Gives action, data, component and each extra as key=value, in the bundle's key order.
        StringBuilder s = new StringBuilder("action=" + i.getAction());
        if (i.getData() != null) s.append(" data=").append(i.getData());
        if (i.getComponent() != null) s.append(" component=").append(i.getComponent().flattenToShortString());
        Bundle extras = i.getExtras();
        if (extras != null) for (String k : extras.keySet()) s.append(" ").append(k).append("=").append(extras.get(k));
        return s.toString();
    }

    private Dialog topDialog() {
        Dialog top = null;
        // Keeps the last shown dialog in Robolectric's list that belongs to the foreground
        // activity.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && onTop(d)) top = d;
        return top;
    }

    /** A dialog shows over its own activity only: one under another screen is hidden, as on a device. */
    private boolean onTop(Dialog d) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        // A dialog with no activity behind it counts as on top.
        return c == top() || !(c instanceof Activity);
    }

    private View screenRoot() {
        Dialog d = topDialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** A shown view whose text is the given one (or, failing that, contains it), scrolling lists to reach it. */
    private View find(String text) {
        // Two passes: first a case-insensitive exact match, then a substring match. "Battery"
        // therefore picks a view reading "battery" over one reading "Battery health".
        for (boolean exact : new boolean[] {true, false}) {
            View root = screenRoot();
            View v = findShown(root, text, exact);
            if (v != null) return v;
            for (View rv : views(root)) {
                if (!(rv instanceof RecyclerView) || !rv.isShown() || ((RecyclerView) rv).getAdapter() == null) continue;
                RecyclerView list = (RecyclerView) rv;
                for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
                    // Lists are left scrolled to where the text was found, so the following tap
                    // hits an attached row.
                    list.scrollToPosition(pos);
                    // scrollToPosition only requests a layout and the looper is not idled here, so
                    // a manual measure and layout attaches the new rows before the search.
                    relayout(root);
                    v = findShown(root, text, exact);
                    if (v != null) return v;
                }
            }
        }
        return null;
    }

    private View findShown(View root, String text, boolean exact) {
        for (View v : views(root)) {
            if (!(v instanceof TextView) || !v.isShown()) continue;
            // Both sides are lowercased with the default locale, which makes the match
            // case-insensitive.
            String t = ((TextView) v).getText().toString().toLowerCase();
            if (exact ? t.equals(text.toLowerCase()) : t.contains(text.toLowerCase())) return v;
        }
        return null;
    }

    private static void relayout(View root) {
        // Measures at the root's current size with EXACTLY, so the bounds stay the same and only
        // the children are laid out again.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        // Children are pushed in reverse, so they pop in child order and the list is a pre-order
        // walk in screen order.
        Deque<View> todo = new ArrayDeque<>(List.of(root));
        while (!todo.isEmpty()) {
            View v = todo.pop();
            all.add(v);
            if (v instanceof ViewGroup)
                for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) todo.push(((ViewGroup) v).getChildAt(i));
        }
        return all;
    }

    private MenuItem menuItem(Activity a, String title) {
        // Invalidating and idling lets the activity rebuild its menu, so items shown or hidden by
        // the current state are up to date.
        a.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = optionsMenu(a);
        for (int i = 0; menu != null && i < menu.size(); i++)
            if (menu.getItem(i).isVisible() && String.valueOf(menu.getItem(i).getTitle()).equalsIgnoreCase(title)) return menu.getItem(i);
        return null;
    }

    private Menu optionsMenu(Activity a) {
        // A shown Toolbar that has items is used first; otherwise a fresh MenuBuilder goes through
        // onCreateOptionsMenu and onPrepareOptionsMenu, and the result is null if either returns
        // false.
        for (View v : views(a.getWindow().getDecorView()))
            if (v instanceof Toolbar && v.isShown() && ((Toolbar) v).getMenu().size() > 0) return ((Toolbar) v).getMenu();
        Menu menu = new MenuBuilder(a);
        return a.onCreateOptionsMenu(menu) && a.onPrepareOptionsMenu(menu) ? menu : null;
    }

    /** Prints the foreground activity, its texts (each list whole), the menu, dialogs and new toasts. */
    private void report(int n, String step) throws Exception {
        Activity a = top();
        System.out.println("=== " + n + ": " + step);
        System.out.println("activity: " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        sent.forEach(System.out::println);
        // Clearing after printing means each outgoing intent appears in exactly one report.
        sent.clear();
        printTexts(a.getWindow().getDecorView());
        Menu menu = optionsMenu(a);
        if (menu != null) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < menu.size(); i++)
                if (menu.getItem(i).isVisible()) s.append(s.length() > 0 ? " | " : "").append(menu.getItem(i).getTitle());
            if (s.length() > 0) System.out.println("menu: " + s);
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || !onTop(d)) continue;
            System.out.println("dialog:");
            printTexts(d.getWindow().getDecorView());
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++)
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        String dir = System.getProperty("launcher.screenshot");
        // The image file is named after the step number, so step 0 is the start screen.
        if (dir != null) System.out.println("screenshot: " + screenshot(screenRoot(), new File(dir, n + ".png")));
    }

    private void printTexts(View root) {
        Set<String> lines = new LinkedHashSet<>(); // "view@text" keys: a recycled row view shows a new text
        collect(root, root, lines);
        // Only the part after '@' is printed: the same text in two views prints twice, and one
        // view seen twice prints once, in first-seen order.
        for (String l : lines) System.out.println("  " + l.substring(l.indexOf('@') + 1));
    }

    /** The texts in screen order; a list gives all its rows in order, scrolled through and back. */
    private static void collect(View v, View root, Set<String> lines) {
        // Hidden subtrees are skipped, so off-screen pages and GONE slots print nothing.
        if (!v.isShown()) return;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
                // Rows that are not attached are scrolled in and laid out by hand; a row still
                // missing after that is left out.
                if (h == null) {
                    list.scrollToPosition(pos);
                    relayout(root);
                    h = list.findViewHolderForAdapterPosition(pos);
                }
                if (h != null) collect(h.itemView, root, lines);
            }
            // The list is scrolled back to the top afterwards, and returning here keeps its
            // children from being visited a second time.
            list.scrollToPosition(0);
            relayout(root);
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String hint = v instanceof EditText ? "[field] " : "";
            // The identity hash tells apart recycled row views that now show other text; fields
            // are marked "[field] " and newlines become spaces so each text takes one line.
            lines.add(System.identityHashCode(v) + "@" + hint + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), root, lines);
    }

    private static File screenshot(View root, File out) throws Exception {
        out.getParentFile().mkdirs();
        // Bitmap.createBitmap rejects a width or height of 0, so an unlaid-out root still gets a
        // 1×1 image.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Starting from white means areas the views leave transparent do not come out black.
        bmp.eraseColor(Color.WHITE);
        root.draw(new Canvas(bmp));
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
