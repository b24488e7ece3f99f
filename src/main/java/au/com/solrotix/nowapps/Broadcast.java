/*
 * Message handed to BroadcastCenter listeners: the broadcast name paired with the Serializable
 * payload carried in its intent, which may be null.
 */
package au.com.solrotix.nowapps;

import java.io.Serializable;

public class Broadcast {

    private String _name;
    private Serializable _object;

    public Broadcast(String name, Serializable object) {
        _name = name;
        _object = object;
    }

    public String getName() {
        return _name;
    }

    public Object getObject() {
        return _object;
    }
}
