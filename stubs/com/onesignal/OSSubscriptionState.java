// Stand-in for OneSignal 4.x (com.onesignal:OneSignal, not served): a device's push subscription state; see OneSignal.kt.
package com.onesignal;

public class OSSubscriptionState {
    private final boolean subscribed;
    private final String userId;

    OSSubscriptionState(boolean subscribed, String userId) {
        this.subscribed = subscribed;
        this.userId = userId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /** This device's player id, or null before it has one. */
    public String getUserId() {
        return userId;
    }
}
