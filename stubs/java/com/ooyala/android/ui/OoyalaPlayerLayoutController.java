// Stand-in for the Ooyala layout controller: one player, no controls.
package com.ooyala.android.ui;

import com.ooyala.android.OoyalaPlayer;
import com.ooyala.android.OoyalaPlayerLayout;
import com.ooyala.android.PlayerDomain;

public class OoyalaPlayerLayoutController {

    private final OoyalaPlayer _player = new OoyalaPlayer();

    /**
     * All three arguments are ignored. The library's controller puts its player into the given
     * layout.
     */
    public OoyalaPlayerLayoutController(OoyalaPlayerLayout layout, String pcode, PlayerDomain domain) {}

    public OoyalaPlayer getPlayer() {
        return _player;
    }
}
