/*
 * Keeps the signed-in user's account fields in the "user" preferences file and mirrors them in a
 * static in-memory UserInfo. saveUserInfo writes the whole record and sets the cache.
 * refreshUserInfo rebuilds the cache from disk when stored credentials exist. Each update method
 * changes one field in both places, and clearUser wipes both. getCurrentUser reads only the cache,
 * so saveUserInfo or refreshUserInfo must run first in each process.
 */
package app.common.prefs;

import android.content.SharedPreferences;

import com.jalnotra.assistant.bean.UserInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 管理用户信息的类
 */
public final class UserPrefs {
    /**
     * 在内存中缓存一份
     */
    private static UserInfo cachedUser;

    /**
     * Built in the static block from PrefsProvider, so the preferences file is opened on the first
     * getPrefs call rather than at class load.
     */
    private static final Lazy prefsDelegate;

    /**
     * Single-entry array describing the prefs property, filled in the static block.
     */
    static final KProperty[] delegates;

    public static final UserPrefs INSTANCE = new UserPrefs();

    private UserPrefs() {
    }

    /**
     * Rebuilds a UserInfo from the stored keys; any key never written comes back as null rather
     * than an empty string.
     */
    private final UserInfo loadUserInfo() {
        final UserInfo userInfo = new UserInfo();
        userInfo.setUid(getPrefs().getString("UID", null));
        userInfo.setSessionId(getPrefs().getString("SESSION_ID", null));
        userInfo.setUsername(getPrefs().getString("USERNAME", null));
        userInfo.setNickname(getPrefs().getString("NICKNAME", null));
        userInfo.setAvatar(getPrefs().getString("AVATAR", null));
        userInfo.setMobile(getPrefs().getString("MOBILE", null));
        userInfo.setAmount(getPrefs().getString("AMOUNT", null));
        userInfo.setTodayIncome(getPrefs().getString("INCOME_TODAY", null));
        userInfo.setInviteFriends(getPrefs().getString("INCOME_INVITE", null));
        userInfo.setTotalIncome(getPrefs().getString("INCOME_TOTAL", null));
        return userInfo;
    }

    /**
     * The cache becomes this very object, so later update calls also change the caller's instance.
     * A null field passed to putString removes that key, so saving a user without a UID or session
     * id makes isLoggedIn return false.
     */
    public final void saveUserInfo(UserInfo userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        cachedUser = userInfo;
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("UID", userInfo.getUid());
        editor.putString("SESSION_ID", userInfo.getSessionId());
        editor.putString("USERNAME", userInfo.getUsername());
        editor.putString("NICKNAME", userInfo.getNickname());
        editor.putString("AVATAR", userInfo.getAvatar());
        editor.putString("MOBILE", userInfo.getMobile());
        editor.putString("AMOUNT", userInfo.getAmount());
        editor.putString("INCOME_TODAY", userInfo.getTodayIncome());
        editor.putString("INCOME_INVITE", userInfo.getInviteFriends());
        editor.putString("INCOME_TOTAL", userInfo.getTotalIncome());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public final String getSessionId() {
        // Returns "" rather than null when no session id is stored, for example after clearUser.
        final String it = getPrefs().getString("SESSION_ID", "");
        if (it != null) {
            return it;
        }
        Intrinsics.throwNpe();
        throw null;

    }

    public final String getUid() {
        // Uses the same empty-string default as getSessionId.
        final String it = getPrefs().getString("UID", "");
        if (it != null) {
            return it;
        }
        Intrinsics.throwNpe();
        throw null;

    }

    /**
     * Reads only the memory cache, never disk; it throws if neither saveUserInfo nor
     * refreshUserInfo has set the cache since process start or since clearUser.
     */
    public final UserInfo getCurrentUser() {

        if (cachedUser == null)
            throw new RuntimeException("用户未登录过");

        return cachedUser;
    }

    public final void refreshUserInfo() {
        // Loads only when both the UID and SESSION_ID keys exist; otherwise the cache is left
        // unchanged.
        if (INSTANCE.isLoggedIn())
            cachedUser = loadUserInfo();
    }

    public final boolean isLoggedIn() {
        // Checks only that the keys are present, so an empty stored string still counts as logged
        // in.
        return getPrefs().contains("UID") && getPrefs().contains("SESSION_ID");
    }

    public final void updateNickname(String nickname) {
        Intrinsics.checkParameterIsNotNull(nickname, "nickname");
        final SharedPreferences.Editor editor;
        // The cache may be empty before a refresh; the value is still written to disk, so the next
        // refreshUserInfo picks it up.
        if (cachedUser != null) {
            cachedUser.setNickname(nickname);
        }
        editor = getPrefs().edit();
        editor.putString("NICKNAME", nickname);
        editor.apply();
    }

    public final void updateAvatar(String avatar) {
        Intrinsics.checkParameterIsNotNull(avatar, "avatar");
        final SharedPreferences.Editor editor;
        if (cachedUser != null) {
            cachedUser.setAvatar(avatar);
        }
        editor = getPrefs().edit();
        editor.putString("AVATAR", avatar);
        editor.apply();
    }

    /**
     * Stored under INCOME_INVITE, the same key that loadUserInfo reads into inviteFriends.
     */
    public final void updateInviteFriends(String count) {
        Intrinsics.checkParameterIsNotNull(count, "count");
        final SharedPreferences.Editor editor;
        if (cachedUser != null) {
            cachedUser.setInviteFriends(count);
        }
        editor = getPrefs().edit();
        editor.putString("INCOME_INVITE", count);
        editor.apply();
    }

    public final void updateTodayIncome(String income) {
        Intrinsics.checkParameterIsNotNull(income, "income");
        final SharedPreferences.Editor editor;
        if (cachedUser != null) {
            cachedUser.setTodayIncome(income);
        }
        editor = getPrefs().edit();
        editor.putString("INCOME_TODAY", income);
        editor.apply();
    }

    public final void updateMobile(String mobile) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        final SharedPreferences.Editor editor;
        if (cachedUser != null) {
            cachedUser.setMobile(mobile);
        }
        editor = getPrefs().edit();
        editor.putString("MOBILE", mobile);
        editor.apply();
    }

    public final void updateTotalIncome(String income) {
        Intrinsics.checkParameterIsNotNull(income, "income");
        final SharedPreferences.Editor editor;
        if (cachedUser != null) {
            cachedUser.setTotalIncome(income);
        }
        editor = getPrefs().edit();
        editor.putString("INCOME_TOTAL", income);
        editor.apply();
    }

    public final void updateAmount(String amount) {
        Intrinsics.checkParameterIsNotNull(amount, "amount");
        final SharedPreferences.Editor editor;
        if (cachedUser != null) {
            cachedUser.setAmount(amount);
        }
        editor = getPrefs().edit();
        editor.putString("AMOUNT", amount);
        editor.apply();
    }

    public final void clearUser() {
        cachedUser = null;
        // Clears every key in the "user" file, not only the account fields listed above.
        getPrefs().edit().clear().apply();
    }

    /**
     * The first call forces the lazy value, which runs PrefsProvider.invoke; later calls reuse the
     * same SharedPreferences.
     */
    private final SharedPreferences getPrefs() {
        Lazy lazy = prefsDelegate;
        KProperty property = delegates[0];
        return (SharedPreferences) lazy.getValue();
    }

    static {
        // Creates a reflective reference to the "prefs" property and its getter signature; this
        // only describes the property and does not open preferences.
        PropertyReference1Impl prefsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "prefs", "getPrefs()Landroid/content/SharedPreferences;");
        Reflection.property1(prefsProperty);
        delegates = new KProperty[]{prefsProperty};
        prefsDelegate = LazyKt.lazy(PrefsProvider.INSTANCE);

    }
}
