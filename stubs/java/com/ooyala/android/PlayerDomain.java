// Stand-in for the Ooyala player domain: the player plays nothing, so it keeps no domain.
package com.ooyala.android;

public class PlayerDomain {

    public PlayerDomain(String domain) {}
}
