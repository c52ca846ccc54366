package org.oauth;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * Stand-in for the third-party sign-in (QQ, WeChat) that the older version calls. The platforms
 * can't be had here, so every authorization reports an error; nothing comes back to
 * onActivityResult.
 */
public class OauthHelper {
    public interface OauthCallback {
        void onComplete(int platform, Map<String, String> userInfo);

        void onError(Throwable error);

        void onCancel();
    }

    public OauthHelper(Activity activity) {
    }

    public void authorize(Activity activity, int platform, OauthCallback callback) {
        callback.onError(new UnsupportedOperationException("no sign-in platform is available"));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
