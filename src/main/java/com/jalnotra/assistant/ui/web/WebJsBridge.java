/*
 * Parses prompt messages that start with JSBridge as URIs and runs the native action they name.
 * The port carries the page's callback id, the path names the action and the query holds JSON
 * arguments. Actions that return data are answered by calling JSBridge.onFinish in the page, while
 * exceptions are printed and get no reply.
 */
package com.jalnotra.assistant.ui.web;

import android.net.Uri;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.bean.UserInfo;
import com.jalnotra.assistant.data.api.ApiServiceHolder;
import com.tencent.smtt.sdk.WebView;

import app.common.AppContext;
import app.common.prefs.UserPrefs;
import app.common.util.ToastKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web 调用原生实现
 */
public final class WebJsBridge {
    /**
     * The class keeps no fields, so one shared instance serves every prompt from WebChromeHandler.
     */
    public static final WebJsBridge instance = new WebJsBridge();

    private WebJsBridge() {
    }

    public void handleMessage(WebView view, String url, String message) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (message.length() == 0) return;
        if (!StringsKt.startsWith(message, "JSBridge", false)) return;

        try {
            Uri uri = Uri.parse(message);
            Intrinsics.checkExpressionValueIsNotNull((Object) uri, "Uri.parse(this)");
            String callbackId = String.valueOf(uri.getPort());
            String path = uri.getPath();
            if (path != null) {
                String method = StringsKt.replace(path, "/", "", false);
                // The decoded query must be JSON object text; anything else throws, and the catch
                // below drops the message.
                JSONObject brief = new JSONObject(uri.getQuery());
                JSONObject response = new JSONObject();
                response.put("result", 0);
                response.put("error", "success");

                JSONObject data = null;
                // After the hash match, each case checks the full name, so only user, toast and
                // refresh act and other names leave data null.
                switch (method.hashCode()) {
                    case 3599307:
                        if (method.equals("user")) {
                            data = buildInfoData(url);
                        }
                        break;
                    case 110532135:
                        if (method.equals("toast")) {
                            data = showToast(brief);
                        }
                        break;
                    case 1085444827:
                        if (method.equals("refresh")) {
                            // refresh leaves data null, so the page gets no callback.
                            view.reload();
                        }
                        break;
                }

                // A null from buildInfoData also means no reply.
                if (data != null) {
                    response.put("data", data);
                    // The id is quoted as a JS string, while the response is inserted as an object
                    // literal.
                    String message1 = String.format("javascript:JSBridge.onFinish('%s', %s);", callbackId, response.toString());
                    view.loadUrl(message1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject showToast(JSONObject brief) throws JSONException {
        String msg = brief.optString("msg");
        ToastKt.showToast$default(AppContext.getContext(), msg, 0, 2, null);
        // The fixed, non-null data makes every toast request get a callback.
        return buildDefaultData();
    }

    private JSONObject buildDefaultData() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("key", "value");
        data.put("key1", "value1");
        return data;
    }

    /** The user's ids go only to a page of the app's own server or of its H5 games. */
    private JSONObject buildInfoData(String url) throws JSONException {
        // The page must be logged in and share an origin with the API base URL (system property or
        // its default) or either H5 base URL; otherwise null is returned.
        if (LoginUtils.isLoggedIn() && (sameOrigin(url, System.getProperty(ApiServiceHolder.BASE_URL_PROPERTY, ApiServiceHolder.DEFAULT_BASE_URL))
                || sameOrigin(url, AppContext.getContext().getString(R.string.h5_base_url_http))
                || sameOrigin(url, AppContext.getContext().getString(R.string.h5_base_url_https)))) {
            JSONObject data = new JSONObject();
            UserInfo user = UserPrefs.INSTANCE.getCurrentUser();
            data.put("uid", user.getUid());
            data.put("sid", user.getSessionId());
            return data;
        }
        return null;
    }

    private static boolean sameOrigin(String url, String base) {
        Uri page = Uri.parse(url);
        Uri origin = Uri.parse(base);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(origin.getHost())
                && origin.getScheme().equalsIgnoreCase(page.getScheme()) && page.getPort() == origin.getPort();
    }
}
