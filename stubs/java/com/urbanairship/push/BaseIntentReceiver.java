// Stand-in for Urban Airship receiver: routes intents to the hooks.
package com.urbanairship.push;

import android.content.*;
import android.os.Bundle;

public abstract class BaseIntentReceiver extends BroadcastReceiver {
    private static final String P = "com.urbanairship.push.";
    public static final String ACTION_PUSH_RECEIVED = P + "RECEIVED", ACTION_NOTIFICATION_OPENED = P + "OPENED",
            ACTION_NOTIFICATION_DISMISSED = P + "DISMISSED", ACTION_CHANNEL_UPDATED = P + "CHANNEL_UPDATED",
            EXTRA_PUSH_BUNDLE = P + "EXTRA_PUSH_BUNDLE", EXTRA_NOTIFICATION_ID = P + "NOTIFICATION_ID",
            EXTRA_ACTION_ID = P + "EXTRA_ACTION_ID", EXTRA_IS_FOREGROUND = P + "EXTRA_IS_FOREGROUND",
            EXTRA_CHANNEL_ID = P + "EXTRA_CHANNEL_ID";

    @Override public void onReceive(Context c, Intent i) {
        Bundle b = i.getBundleExtra(EXTRA_PUSH_BUNDLE);
        PushMessage m = new PushMessage(b != null ? b : new Bundle());
        int id = i.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        String a = i.getStringExtra(EXTRA_ACTION_ID), ch = i.getStringExtra(EXTRA_CHANNEL_ID);
        switch (String.valueOf(i.getAction())) {
            case ACTION_NOTIFICATION_OPENED -> {
                if (a == null) onNotificationOpened(c, m, id);
                else onNotificationActionOpened(c, m, id, a, i.getBooleanExtra(EXTRA_IS_FOREGROUND, true));
            }
            case ACTION_NOTIFICATION_DISMISSED -> onNotificationDismissed(c, m, id);
            case ACTION_PUSH_RECEIVED -> {
                if (i.hasExtra(EXTRA_NOTIFICATION_ID)) onPushReceived(c, m, id);
                else onBackgroundPushReceived(c, m);
            }
            case ACTION_CHANNEL_UPDATED -> {
                if (ch == null) onChannelRegistrationFailed(c);
                else onChannelRegistrationSucceeded(c, ch);
            }
        }
    }

    protected abstract void onChannelRegistrationSucceeded(Context c, String channel);
    protected abstract void onChannelRegistrationFailed(Context c);
    protected abstract void onPushReceived(Context c, PushMessage m, int id);
    protected abstract void onBackgroundPushReceived(Context c, PushMessage m);
    protected abstract boolean onNotificationOpened(Context c, PushMessage m, int id);
    protected abstract void onNotificationDismissed(Context c, PushMessage m, int id);
    protected abstract boolean onNotificationActionOpened(Context c, PushMessage m, int id, String actionId, boolean isForeground);
}
