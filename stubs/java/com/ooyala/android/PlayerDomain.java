// Stand-in for Ooyala player domain: holds nothing.
package com.ooyala.android;

public class PlayerDomain {
    public PlayerDomain(String domain) {}
}
