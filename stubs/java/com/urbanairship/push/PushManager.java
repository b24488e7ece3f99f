// Stand-in for Urban Airship push manager: stores settings only.
package com.urbanairship.push;

import com.urbanairship.push.notifications.DefaultNotificationFactory;

public class PushManager {
    private DefaultNotificationFactory _factory;
    private boolean _enabled;

    public void setNotificationFactory(DefaultNotificationFactory f) { _factory = f; }
    public void setUserNotificationsEnabled(boolean b) { _enabled = b; }
}
