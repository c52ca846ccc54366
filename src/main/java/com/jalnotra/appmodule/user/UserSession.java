/*
 * Keeps the logged-in user's profile, balance texts, splash-ad fields, search histories and a home
 * feed cache in one private SharedPreferences file, reached through a single process-wide
 * instance. Each getter reads one key and falls back to "" or false when it was never written.
 * Each setter opens its own editor, writes one key with apply() and returns this, so calls can be
 * chained. Many methods are aliases that share a key, so a value written through one name is read
 * back through all of its siblings.
 */
package com.jalnotra.appmodule.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user of the older version, kept in SharedPreferences ("appmodule_user"), so it
 * lives on between starts. Changes can be watched with a SharedPreferences listener.
 */
public class UserSession {
    /**
     * Created lazily by get() and kept for the life of the process; there is no way to reset it.
     */
    private static UserSession instance;
    /**
     * One preferences file shared by every accessor; apply() updates it in memory at once and
     * writes to disk in the background.
     */
    private final SharedPreferences prefs;

    private UserSession(Context context) {
        // Uses the application context, so the singleton never holds on to the Activity or other
        // short-lived context passed to get().
        prefs = context.getApplicationContext().getSharedPreferences("appmodule_user", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance. Only the
     * first caller's context is used; later contexts are ignored.
     */
    public static synchronized UserSession get(Context context) {
        if (instance == null) {
            instance = new UserSession(context);
        }
        return instance;
    }

    public static UserSession getInstance(Context context) {
        return get(context);
    }

    /** A logged-in user without a phone number must bind one first. */
    public boolean requiresMobileBinding() {
        // Checks the login flag first. A logged-out user never needs binding, even with no phone
        // stored. A logged-in user whose "mobile" key is absent or was set to null or "" does.
        return isLoggedIn() && getMobile().isEmpty();
    }

    /**
     * SharedPreferences keeps only a weak reference to the listener, so the caller must hold it
     * strongly or the callbacks can stop. Each setter below applies its own edit, so a chain of
     * setters notifies once per key, and listeners can see a half-updated user in between.
     */
    public void addListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Alias of addListener; both register on the same preferences.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        addListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        removeListener(listener);
    }

    /**
     * getUserId, getUid and getUser all read "userid", which is written by setUserId and setUid.
     */
    public String getUserId() {
        return prefs.getString("userid", "");
    }

    public String getUid() {
        return prefs.getString("userid", "");
    }

    public String getUser() {
        return prefs.getString("userid", "");
    }

    public UserSession setUserId(CharSequence value) {
        // A null value is stored as "", so readers cannot tell a cleared id from one that was
        // never set.
        prefs.edit().putString("userid", value == null ? "" : value.toString()).apply();
        return this;
    }

    public UserSession setUid(CharSequence value) {
        prefs.edit().putString("userid", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * "sessionid" is written by both setSessionId and setSid.
     */
    public String getSessionId() {
        return prefs.getString("sessionid", "");
    }

    public UserSession setSessionId(CharSequence value) {
        prefs.edit().putString("sessionid", value == null ? "" : value.toString()).apply();
        return this;
    }

    public UserSession setSid(CharSequence value) {
        prefs.edit().putString("sessionid", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * Returns "" until something writes the "token" key.
     */
    public String getToken() {
        return prefs.getString("token", "");
    }

    /**
     * getName, getUserName, getUsername and getAccount all read "username", which is written by
     * setUserName and setAccount.
     */
    public String getName() {
        return prefs.getString("username", "");
    }

    public String getUserName() {
        return prefs.getString("username", "");
    }

    public String getUsername() {
        return prefs.getString("username", "");
    }

    public String getAccount() {
        return prefs.getString("username", "");
    }

    public UserSession setUserName(CharSequence value) {
        prefs.edit().putString("username", value == null ? "" : value.toString()).apply();
        return this;
    }

    public UserSession setAccount(CharSequence value) {
        prefs.edit().putString("username", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * "nickname" is written by both setNickName and setNickname and read by both getters.
     */
    public String getNickName() {
        return prefs.getString("nickname", "");
    }

    public String getDisplayName() {
        return prefs.getString("nickname", "");
    }

    public UserSession setNickName(CharSequence value) {
        prefs.edit().putString("nickname", value == null ? "" : value.toString()).apply();
        return this;
    }

    public UserSession setNickname(CharSequence value) {
        prefs.edit().putString("nickname", value == null ? "" : value.toString()).apply();
        return this;
    }

    /** The password is not kept: the session's uid, sid and token stand for the login. */
    public UserSession setPassword(CharSequence value) {
        // The argument is ignored. Any earlier stored "password" entry is removed, so calling this
        // with any value clears it.
        prefs.edit().remove("password").apply();
        return this;
    }

    /**
     * getAvatar and getAvatarUrl read "avatar", which setAvatar, setAvatarUrl and setPhoto all
     * write.
     */
    public String getAvatar() {
        return prefs.getString("avatar", "");
    }

    public String getAvatarUrl() {
        return prefs.getString("avatar", "");
    }

    public UserSession setAvatar(CharSequence value) {
        prefs.edit().putString("avatar", value == null ? "" : value.toString()).apply();
        return this;
    }

    public UserSession setAvatarUrl(CharSequence value) {
        prefs.edit().putString("avatar", value == null ? "" : value.toString()).apply();
        return this;
    }

    public UserSession setPhoto(CharSequence value) {
        prefs.edit().putString("avatar", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * Its empty result is what makes requiresMobileBinding true for a logged-in user.
     */
    public String getMobile() {
        return prefs.getString("mobile", "");
    }

    public UserSession setMobile(CharSequence value) {
        prefs.edit().putString("mobile", value == null ? "" : value.toString()).apply();
        return this;
    }

    public String getInviteCode() {
        return prefs.getString("invitecode", "");
    }

    public UserSession setInviteCode(CharSequence value) {
        prefs.edit().putString("invitecode", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * Kept as text exactly as given, not parsed. setInvitationCount and setInvitedCount both write
     * this key.
     */
    public String getInvitationCount() {
        return prefs.getString("invitationcount", "");
    }

    public UserSession setInvitationCount(CharSequence value) {
        prefs.edit().putString("invitationcount", value == null ? "" : value.toString()).apply();
        return this;
    }

    public UserSession setInvitedCount(CharSequence value) {
        prefs.edit().putString("invitationcount", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * getCurrentAmount and getBalance share "currentamount". It is stored as a string, so
     * formatting is whatever the setter was given.
     */
    public String getCurrentAmount() {
        return prefs.getString("currentamount", "");
    }

    public String getBalance() {
        return prefs.getString("currentamount", "");
    }

    public UserSession setCurrentAmount(CharSequence value) {
        prefs.edit().putString("currentamount", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * getAllIncome and getIncome read "allincome". Four setters write it (setAllIncome, setAmount,
     * setAmountText, setTotalAmount), and the last one called wins.
     */
    public String getAllIncome() {
        return prefs.getString("allincome", "");
    }

    public String getIncome() {
        return prefs.getString("allincome", "");
    }

    public UserSession setAllIncome(CharSequence value) {
        prefs.edit().putString("allincome", value == null ? "" : value.toString()).apply();
        return this;
    }

    public UserSession setAmount(CharSequence value) {
        prefs.edit().putString("allincome", value == null ? "" : value.toString()).apply();
        return this;
    }

    public UserSession setAmountText(CharSequence value) {
        prefs.edit().putString("allincome", value == null ? "" : value.toString()).apply();
        return this;
    }

    public UserSession setTotalAmount(CharSequence value) {
        prefs.edit().putString("allincome", value == null ? "" : value.toString()).apply();
        return this;
    }

    public String getTodayIncome() {
        return prefs.getString("todayincome", "");
    }

    public UserSession setTodayIncome(CharSequence value) {
        prefs.edit().putString("todayincome", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * Reads "adpic", the key written by setAdPic. The getter and the setter have different names.
     */
    public String getSplashAdImage() {
        return prefs.getString("adpic", "");
    }

    public UserSession setAdPic(CharSequence value) {
        prefs.edit().putString("adpic", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * Reads "adlink", written by setAdLink.
     */
    public String getSplashAdUrl() {
        return prefs.getString("adlink", "");
    }

    public UserSession setAdLink(CharSequence value) {
        prefs.edit().putString("adlink", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * Reads "adhref", written by setAdHref.
     */
    public String getSplashAdAppId() {
        return prefs.getString("adhref", "");
    }

    public UserSession setAdHref(CharSequence value) {
        prefs.edit().putString("adhref", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * The whole history is held as one string. Any joining or splitting of entries is up to the
     * caller.
     */
    public String getGiftSearchHistory() {
        return prefs.getString("giftsearch", "");
    }

    public UserSession setGiftSearchHistory(CharSequence value) {
        prefs.edit().putString("giftsearch", value == null ? "" : value.toString()).apply();
        return this;
    }

    public String getGameSearchHistory() {
        return prefs.getString("gamesearch", "");
    }

    public UserSession setGameSearchHistory(CharSequence value) {
        prefs.edit().putString("gamesearch", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * Defaults to false, so a fresh install or cleared data counts as logged out. isLoggedIn and
     * isLogin share the key, as do setLoggedIn and setLogin.
     */
    public boolean isLoggedIn() {
        return prefs.getBoolean("login", false);
    }

    public boolean isLogin() {
        return prefs.getBoolean("login", false);
    }

    public UserSession setLoggedIn(boolean value) {
        prefs.edit().putBoolean("login", value).apply();
        return this;
    }

    public UserSession setLogin(boolean value) {
        prefs.edit().putBoolean("login", value).apply();
        return this;
    }

    /**
     * The cached feed is held as one string under "homegames" and returns "" until first written.
     */
    public String getHomeGamesCache() {
        return prefs.getString("homegames", "");
    }

    public UserSession setHomeGamesCache(CharSequence value) {
        prefs.edit().putString("homegames", value == null ? "" : value.toString()).apply();
        return this;
    }

    public String getEmail() {
        return prefs.getString("email", "");
    }

    public UserSession setEmail(CharSequence value) {
        prefs.edit().putString("email", value == null ? "" : value.toString()).apply();
        return this;
    }

    /**
     * Stored under "thirdparty" as a boolean.
     */
    public UserSession setThirdPartyLogin(boolean value) {
        prefs.edit().putBoolean("thirdparty", value).apply();
        return this;
    }

    /**
     * Defaults to false when nothing has written "fullscreensplash".
     */
    public boolean isFullscreenSplash() {
        return prefs.getBoolean("fullscreensplash", false);
    }
}
