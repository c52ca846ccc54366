/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which is not served: a plain
 * replacement with only the members the program calls. SHARE_MEDIA names the platforms a user can
 * sign in with or share to; each knows the package of the platform's app.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** The package of the platform's app. */
    public String getPackageName() {
        return packageName;
    }
}
