// Stand-in for Ooyala layout controller: one player, no controls.
package com.ooyala.android.ui;

import com.ooyala.android.*;

public class OoyalaPlayerLayoutController {
    private final OoyalaPlayer _player = new OoyalaPlayer();

    public OoyalaPlayerLayoutController(OoyalaPlayerLayout layout, String pcode, PlayerDomain domain) {}

    public OoyalaPlayer getPlayer() { return _player; }
}
