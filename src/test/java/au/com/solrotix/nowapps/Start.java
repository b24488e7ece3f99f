/*
 * Static helpers that read and drive a Robolectric screen, shared by AppTest and FeedsTest, plus a
 * run test that chains them step by step. Each helper walks the view tree depth-first from a root
 * such as the window's decor view. find returns the first view of a type, and tap clicks the first
 * shown TextView with an exact text. collectTexts and screen turn the shown texts into indented
 * lines. pickItem clicks list rows by their items' text, pull sends a drag gesture, and settle
 * waits out background work.
 */
package au.com.solrotix.nowapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.solrotix.nowapps.activities.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

/**
 * Starts the app under Robolectric as a phone would and prints what the screen shows, then does
 * each step of -Dsteps (comma separated) and prints the screen again: a menu item's title picks
 * it, "back" presses back, "pull" pulls the list down, "resume" pauses and resumes the activity,
 * "wait" waits for the feeds again, any other text taps the view showing it. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test public void run() throws Exception {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        settle();
        print(activity, "start");
        // An unset or empty property splits into one empty string, which is skipped, so then only
        // the start screen is printed.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // The menu is rebuilt each step from onCreateOptionsMenu, so it matches the activity
            // as it is now. Menu titles are tried first: an item titled "back" or "pull" would be
            // selected instead of the keyword running.
            Menu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            MenuItem item = findMenuItem(menu, step);
            if (item != null) {
                activity.onOptionsItemSelected(item);
            } else if (step.equals("back")) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            } else if (step.equals("pull")) {
                pull(find(activity.getWindow().getDecorView(), PullToRefreshLayout.class));
            } else if (step.equals("resume")) {
                controller.pause().resume();
            } else if (!step.equals("wait")) {
                // A showing AlertDialog takes the text as the list item to pick. Any other dialog,
                // or none, sends the text to a tap on the activity's screen.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    pickItem(((AlertDialog) dialog).getListView(), step);
                } else {
                    tap(activity.getWindow().getDecorView(), step);
                }
            }
            settle();
            print(activity, step);
            // Only one started intent is taken per step. Any more stay queued and print after
            // later steps.
            Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (started != null) {
                System.out.println("-- started: " + started);
            }
        }
    }

    /**
     * A finger pulls the list down from its top.
     */
    static void pull(View view) {
        // Drags straight down at x = 100, from y = 10 to y = 400, which is 390 pixels over 200 ms
        // of event time.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /**
     * The view itself is checked first, then each child's subtree in order. The result is null
     * when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Matches the item's toString() exactly and clicks every matching row, not only the first.
     * With no match, nothing is clicked and nothing is reported.
     */
    static void pickItem(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals(text)) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }
    }

    private static MenuItem findMenuItem(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /**
     * Lets the feeds' background fetches finish and the main thread run what they post.
     */
    static void settle() throws InterruptedException {
        // Twenty rounds of idle and a 100 ms sleep give background threads about two seconds. The
        // last idle runs what they posted during the final sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean tap(View view, String text) {
        // Only a shown TextView whose whole text equals the given text matches, and case counts.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            // A list row is tapped through its list, which may wrap the row in views of its own.
            View row = view;
            // Climbs to the AdapterView's direct child, because that is the view
            // getPositionForView looks up.
            while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                // Both calls return whether a listener ran. A false result lets the parent loop go
                // on to later views with the same text.
                return list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(LaunchActivity activity, String step) {
        // getActionBar() is the platform action bar, so the activity must have one here.
        StringBuilder screen = new StringBuilder("== after " + step + ": action bar \"" + activity.getActionBar().getTitle() + "\"\n");
        collectTexts(activity.getWindow().getDecorView(), screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("-- dialog:\n");
            collectTexts(dialog.getWindow().getDecorView(), screen);
        }
        System.out.println(screen);
    }

    static String screen(LaunchActivity activity) {
        StringBuilder screen = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), screen);
        return screen.toString();
    }

    static void collectTexts(View view, StringBuilder screen) {
        // isShown() is false when this view or any ancestor is not visible, so a hidden subtree
        // adds nothing. Empty texts are skipped as well. Two shown TextViews "A" and "B" give "
        // A\n  B\n".
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
