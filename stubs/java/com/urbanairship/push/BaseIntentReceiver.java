// Stand-in for Urban Airship's intent receiver: dispatches the push intents it receives to the hooks.
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * onReceive wraps the intent's push bundle, or an empty Bundle when it has none, in a PushMessage
 * and calls one hook chosen by action: OPENED goes to the action hook only when an action id is
 * present, RECEIVED goes to the foreground hook only when a notification id extra exists,
 * CHANNEL_UPDATED without a channel id counts as failure, and any other action calls nothing.
 */
public abstract class BaseIntentReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "com.urbanairship.push.DISMISSED";
    public static final String ACTION_CHANNEL_UPDATED = "com.urbanairship.push.CHANNEL_UPDATED";
    /** A Bundle with the push's own keys and values. */
    public static final String EXTRA_PUSH_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_BUNDLE";
    public static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";
    public static final String EXTRA_ACTION_ID = "com.urbanairship.push.EXTRA_ACTION_ID";
    public static final String EXTRA_IS_FOREGROUND = "com.urbanairship.push.EXTRA_IS_FOREGROUND";
    public static final String EXTRA_CHANNEL_ID = "com.urbanairship.push.EXTRA_CHANNEL_ID";

    @Override public void onReceive(Context context, Intent intent) {
        Bundle pushBundle = intent.getBundleExtra(EXTRA_PUSH_BUNDLE);
        PushMessage message = new PushMessage(pushBundle != null ? pushBundle : new Bundle());
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        String actionId = intent.getStringExtra(EXTRA_ACTION_ID);
        String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        switch (String.valueOf(intent.getAction())) {
            case ACTION_NOTIFICATION_OPENED:
                if (actionId == null) {
                    onNotificationOpened(context, message, notificationId);
                } else {
                    onNotificationActionOpened(context, message, notificationId, actionId, intent.getBooleanExtra(EXTRA_IS_FOREGROUND, true));
                }
                break;
            case ACTION_NOTIFICATION_DISMISSED:
                onNotificationDismissed(context, message, notificationId);
                break;
            case ACTION_PUSH_RECEIVED:
                if (intent.hasExtra(EXTRA_NOTIFICATION_ID)) {
                    onPushReceived(context, message, notificationId);
                } else {
                    onBackgroundPushReceived(context, message);
                }
                break;
            case ACTION_CHANNEL_UPDATED:
                if (channelId == null) {
                    onChannelRegistrationFailed(context);
                } else {
                    onChannelRegistrationSucceeded(context, channelId);
                }
                break;
        }
    }

    protected abstract void onChannelRegistrationSucceeded(Context context, String channelId);

    protected abstract void onChannelRegistrationFailed(Context context);

    protected abstract void onPushReceived(Context context, PushMessage message, int notificationId);

    protected abstract void onBackgroundPushReceived(Context context, PushMessage message);

    protected abstract boolean onNotificationOpened(Context context, PushMessage message, int notificationId);

    protected abstract void onNotificationDismissed(Context context, PushMessage message, int notificationId);

    protected abstract boolean onNotificationActionOpened(Context context, PushMessage message, int notificationId, String actionId, boolean isForeground);
}
