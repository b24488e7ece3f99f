/*
 * Push-library receiver whose only active behaviour is opening the brand's launch activity when a
 * notification is tapped. The launch intent starts a new task and forwards the match ID and league
 * code from the push payload when both are present. The other callbacks do nothing.
 */
package au.com.solrotix.nowapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.push.BaseIntentReceiver;
import com.urbanairship.push.PushMessage;

public class IntentReceiver extends BaseIntentReceiver {

    @Override
    protected void onChannelRegistrationSucceeded(Context context, String channelId) {}

    @Override
    protected void onChannelRegistrationFailed(Context context) {}

    @Override
    protected void onPushReceived(Context context, PushMessage message, int notificationId) {}

    @Override
    protected void onBackgroundPushReceived(Context context, PushMessage message) {}

    @Override
    protected boolean onNotificationOpened(Context context, PushMessage message, int notificationId) {
        Intent mainAppIntent = new Intent(Intent.ACTION_MAIN);
        mainAppIntent.setClass(context, App.brand.getLaunchActivityClass());
        // NEW_TASK is needed because the activity is started from a receiver's context rather than
        // from an activity.
        mainAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle b = message.getPushBundle();
        // Both keys must be present; a payload with only one of them forwards neither.
        if(b.containsKey("matchid") && b.containsKey("leagueCode")) {
            mainAppIntent.putExtra("matchid",b.getString("matchid"));
            mainAppIntent.putExtra("leagueCode",b.getString("leagueCode"));
        }
        context.startActivity(mainAppIntent);
        // Returning true reports that this receiver launched the activity itself.
        return true;
    }

    @Override protected void onNotificationDismissed(Context context, PushMessage message, int notificationId) {}

    /**
     * Returning false leaves taps on notification action buttons to the library's default
     * handling.
     */
    @Override protected boolean onNotificationActionOpened(Context context, PushMessage message, int notificationId, String actionId, boolean isForeground) {
        return false;
    }
}
