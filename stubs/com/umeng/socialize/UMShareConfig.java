/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which is not served: a plain
 * replacement with only the members the program calls. UMShareConfig holds the SDK's options.
 */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    /** Whether getPlatformInfo authorises again before it fetches the user's profile. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        // Only stored; nothing in this stub reads it, unlike the Umeng SDK.
        needAuthOnGetUserInfo = need;
        return this;
    }
}
