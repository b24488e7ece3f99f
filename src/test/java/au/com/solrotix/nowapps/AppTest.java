/*
 * Robolectric tests that drive LaunchActivity as a user would and check its title, its screen
 * text, the activities it starts, its dialogs and its toasts. Each test builds the activity and
 * idles the main looper before reading anything, and it reads or taps the screen through the
 * helpers in Start. A push is sent to the app as an opened-notification broadcast, and what it
 * starts is read back from the application's shadow. A second launch checks that choices made on
 * the full-screen card outlast the activity.
 */
package au.com.solrotix.nowapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import au.com.solrotix.nowapps.activities.LaunchActivity;
import au.com.solrotix.nowapps.fragments.FullScreenFragment;

import com.urbanairship.push.BaseIntentReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Without the idle, work posted to the main looper, such as a committed fragment transaction,
     * would not yet be on screen.
     */
    private static LaunchActivity launch() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Any other fragment in android.R.id.content, or none, counts as the card being closed.
     */
    private static boolean cardShown(LaunchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FullScreenFragment;
    }

    @Test public void startOpensTheVideoSectionAndTheMenuSwitchesSections() {
        LaunchActivity activity = launch();
        assertTrue(App.brand instanceof LeagueNowBrandProvider);
        assertEquals("Video", activity.getTitle());

        // Item id 2 is the Tipping section. The idle lets the switch finish before the title is
        // read.
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tipping", activity.getTitle());
        assertTrue(Start.screen(activity).contains("ESPNfootytips on Google Play"));
    }

    @Test public void tappedPushOpensTheLaunchActivityWithTheMatchOnlyWhenBothKeysAreThere() {
        Bundle push = new Bundle();
        push.putString("matchid", "1234");
        push.putString("leagueCode", "NRL");
        Intent started = openPush(push);
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1234", started.getStringExtra("matchid"));
        assertEquals("NRL", started.getStringExtra("leagueCode"));

        // The same Bundle is sent again without leagueCode. LaunchActivity still opens, but
        // without the match.
        push.remove("leagueCode");
        started = openPush(push);
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.hasExtra("matchid"));
    }

    private static Intent openPush(Bundle push) {
        App app = (App) RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(BaseIntentReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()).putExtra(BaseIntentReceiver.EXTRA_PUSH_BUNDLE, push));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only what its
        // own push started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test public void noThanksClosesTheCardForGood() {
        LaunchActivity activity = launch();
        assertTrue(cardShown(activity));
        assertTrue(Start.tap(activity.getWindow().getDecorView(), "No thanks"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cardShown(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A second activity shows no card, so the choice outlasts the activity that made it.
        assertFalse(cardShown(launch()));
    }

    @Test public void showMeLetsTheUserPickTheFavouriteTeam() {
        LaunchActivity activity = launch();
        assertTrue(Start.tap(activity.getWindow().getDecorView(), "Show me"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cardShown(activity));

        AlertDialog teams = ShadowAlertDialog.getLatestAlertDialog();
        Start.pickItem(teams.getListView(), "Storm");
        SettingsManager settings = SettingsManager.getInstance();
        // The picked name is stored as the favourite of the current competition.
        assertEquals("Storm", settings.getFavoriteTeamForCompetition(settings.getCurrentCompetition()));
        assertFalse(cardShown(launch()));
    }

    @Test public void tippingButtonOpensTheStoreOrSaysItCant() {
        LaunchActivity activity = launch();
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Start.tap(activity.getWindow().getDecorView(), "ESPNfootytips on Google Play"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.espnau.footytips", started.getDataString());

        // From here Robolectric throws ActivityNotFoundException for an intent that no activity
        // resolves, and none resolves the store link here. The app answers with a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(Start.tap(activity.getWindow().getDecorView(), "ESPNfootytips on Google Play"));
        assertEquals("Sorry, we can't take you to Google Play on this device.", ShadowToast.getTextOfLatestToast());
    }
}
