// Stand-in for Urban Airship's push manager: keeps its settings, shows no notification.
package com.urbanairship.push;

import com.urbanairship.push.notifications.DefaultNotificationFactory;

public class PushManager {

    private DefaultNotificationFactory _notificationFactory;
    private boolean _userNotificationsEnabled;

    public void setNotificationFactory(DefaultNotificationFactory notificationFactory) {
        _notificationFactory = notificationFactory;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        _userNotificationsEnabled = enabled;
    }
}
