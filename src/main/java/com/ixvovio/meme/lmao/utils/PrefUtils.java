package com.ixvovio.meme.lmao.utils;

import android.content.SharedPreferences;

/**
 * Typed access to the app's SharedPreferences. Each value has a getter (get/is) and a setter, so
 * Kotlin callers can use it both as a property and through the methods.
 */
public class PrefUtils {
    private static final String UID = "uid";
    private static final String IS_LOGGED_IN = "isLoggedIn";
    private static final String IS_GMAIL_LOGGED_IN = "isGmailLoggedIn";
    private static final String SELF_DETAILS = "selfDetails";
    private static final String ONE_SIGNAL_PLAYER_ID = "oneSignalPlayerId";
    private static final String IS_SOUND_ON = "isSoundOn";
    private static final String INVITE_LINK = "inviteLink";
    private static final String IS_FCM_SUBSCRIBED = "isFCMSubscribed";
    private static final String IS_FIRST_TIME = "isFirstTime";
    private static final String NEW_USER_BENEFIT = "newUserBenefit";
    private static final String PREV_SUBSCRIPTION = "prevSubscription";
    private static final String SUBSCRIPTION_ACTIVE = "subscriptionActive";

    private final SharedPreferences sharedPref;

    public PrefUtils(SharedPreferences sharedPref) {
        this.sharedPref = sharedPref;
    }

    private void putString(String key, String value) {
        sharedPref.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sharedPref.edit().putBoolean(key, value).apply();
    }

    public String getUid() {
        return sharedPref.getString(UID, null);
    }

    public void setUid(String uid) {
        putString(UID, uid);
    }

    public boolean isLoggedIn() {
        return sharedPref.getBoolean(IS_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        putBoolean(IS_LOGGED_IN, loggedIn);
    }

    public boolean isGmailLoggedIn() {
        return sharedPref.getBoolean(IS_GMAIL_LOGGED_IN, false);
    }

    public void setGmailLoggedIn(boolean gmailLoggedIn) {
        putBoolean(IS_GMAIL_LOGGED_IN, gmailLoggedIn);
    }

    /**
     * JSON of the signed-in user's UserEntity.
     */
    public String getSelfDetails() {
        return sharedPref.getString(SELF_DETAILS, null);
    }

    public void setSelfDetails(String selfDetails) {
        putString(SELF_DETAILS, selfDetails);
    }

    public String getOneSignalPlayerId() {
        return sharedPref.getString(ONE_SIGNAL_PLAYER_ID, null);
    }

    public void setOneSignalPlayerId(String oneSignalPlayerId) {
        putString(ONE_SIGNAL_PLAYER_ID, oneSignalPlayerId);
    }

    public boolean isSoundOn() {
        return sharedPref.getBoolean(IS_SOUND_ON, false);
    }

    public void setSoundOn(boolean soundOn) {
        putBoolean(IS_SOUND_ON, soundOn);
    }

    public String getInviteLink() {
        return sharedPref.getString(INVITE_LINK, null);
    }

    public void setInviteLink(String inviteLink) {
        putString(INVITE_LINK, inviteLink);
    }

    public boolean isFCMSubscribed() {
        return sharedPref.getBoolean(IS_FCM_SUBSCRIBED, false);
    }

    public void setFCMSubscribed(boolean fcmSubscribed) {
        putBoolean(IS_FCM_SUBSCRIBED, fcmSubscribed);
    }

    /**
     * True until the intro tour has been completed once.
     */
    public boolean isFirstTime() {
        return sharedPref.getBoolean(IS_FIRST_TIME, true);
    }

    public void setFirstTime(boolean firstTime) {
        putBoolean(IS_FIRST_TIME, firstTime);
    }

    public boolean getNewUserBenefit() {
        return sharedPref.getBoolean(NEW_USER_BENEFIT, false);
    }

    public void setNewUserBenefit(boolean newUserBenefit) {
        putBoolean(NEW_USER_BENEFIT, newUserBenefit);
    }

    /**
     * Product id of the last restored subscription.
     */
    public String getPrevSubscription() {
        return sharedPref.getString(PREV_SUBSCRIPTION, null);
    }

    public void setPrevSubscription(String prevSubscription) {
        putString(PREV_SUBSCRIPTION, prevSubscription);
    }

    public boolean getSubscriptionActive() {
        return sharedPref.getBoolean(SUBSCRIPTION_ACTIVE, false);
    }

    public void setSubscriptionActive(boolean subscriptionActive) {
        putBoolean(SUBSCRIPTION_ACTIVE, subscriptionActive);
    }
}
