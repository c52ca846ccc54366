/*
 * Holds process-wide state in public static fields with no accessors, so any class may set or
 * clear them directly.
 */
package com.jalnotra.appmodule.contants;

/** Flags that one screen sets for another to act on when it shows again. */
public class AppConstants {
    /**
     * This starts at 0 and every flag starts false. The values live only in memory, so a new
     * process sees them all reset.
     */
    public static int activityCount;
    public static boolean balanceChanged;
    public static boolean coinRewarded;
    public static boolean coinsChanged;
    public static boolean downloadTipFlag;
    public static boolean hasNewReward;
    public static boolean hasNewVersion;
    public static boolean hasPendingUpdate;
    public static boolean needRefreshUser;
    public static boolean needRefreshUserInfo;
    public static boolean paySuccess;
    public static boolean platformCoinRewarded;
    public static boolean rewardGranted;
    public static boolean rewardReceived;
    public static boolean showDownloadingFirst;
    public static boolean showMessageTip;
    public static boolean signStateChanged;
    public static boolean userInfoChanged;
}
