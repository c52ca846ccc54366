/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which is not served: a plain
 * replacement with only the members the program calls. UMShareAPI tells whether a platform's app
 * is installed, and signs in through a platform. Without the SDK no platform can sign a user in,
 * so getPlatformInfo reports an error to its listener (after onStart, both posted to the main
 * thread), never a profile.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private final Context context;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance here, unlike the SDK, which returns one shared instance, so
     * a config set through setShareConfig on one result is not seen by the next call's.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context.getApplicationContext());
    }

    /** Whether the platform's app is installed on this device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Signs in through the platform: not available without the SDK, so it reports an error. Like a
     * sign-in service, it answers later, on the main thread: onStart, then the error.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onStart(platform);
            main.post(() -> listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new UnsupportedOperationException("Sign-in through " + platform + " is not available in this build")));
        });
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** The SDK reads the platform app's answer here; this stand-in starts no platform app. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
