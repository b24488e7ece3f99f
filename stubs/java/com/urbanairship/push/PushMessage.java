// Stand-in for Urban Airship's push message: the push's values in a Bundle.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {

    private final Bundle _pushBundle;

    public PushMessage(Bundle pushBundle) {
        _pushBundle = pushBundle;
    }

    public Bundle getPushBundle() {
        return _pushBundle;
    }
}
