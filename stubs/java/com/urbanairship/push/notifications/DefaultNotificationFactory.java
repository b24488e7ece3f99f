// Stand-in for Urban Airship notification factory: builds nothing.
package com.urbanairship.push.notifications;

public class DefaultNotificationFactory {
    public DefaultNotificationFactory(android.content.Context c) {}
    public void setSmallIconId(int id) {}
    public void setColor(int color) {}
}
