// Stand-in for Urban Airship's notification factory: builds no notification.
package com.urbanairship.push.notifications;

import android.content.Context;

public class DefaultNotificationFactory {

    public DefaultNotificationFactory(Context context) {}

    public void setSmallIconId(int smallIconId) {}

    public void setColor(int color) {}
}
