// Stand-in for OneSignal 4.x (com.onesignal:OneSignal, not served): what OneSignal.getDeviceState() reports; see OneSignal.kt.
package com.onesignal;

public class OSDeviceState {
    private final boolean subscribed;
    private final String userId;

    OSDeviceState(boolean subscribed, String userId) {
        this.subscribed = subscribed;
        this.userId = userId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /** This device's player id, the address other devices put in include_player_ids. */
    public String getUserId() {
        return userId;
    }
}
