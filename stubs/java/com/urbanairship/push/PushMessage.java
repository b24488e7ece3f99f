// Stand-in for Urban Airship push message: wraps a Bundle.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    private final Bundle _bundle;

    public PushMessage(Bundle b) { _bundle = b; }
    public Bundle getPushBundle() { return _bundle; }
}
