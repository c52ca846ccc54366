/*
 * Parses messages that page scripts send through prompt() and runs a native action for each. A
 * message is a URI starting with "JSBridge": its port carries the callback id, its path names the
 * action and its query holds a JSON object of arguments. When an action yields data, the result
 * goes back to the page by loading a javascript: URL that calls JSBridge.onFinish with the id and
 * a JSON response.
 */
package com.jalnotra.assistant.ui.web;

import android.net.Uri;

import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.bean.UserInfo;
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
     * This is the single shared instance; the class keeps no state, so WebChromeHandler can call
     * it for every prompt.
     */
    public static final WebJsBridge instance = new WebJsBridge();

    private WebJsBridge() {
    }

    public void handleMessage(WebView view, String message) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (message.length() == 0) return;
        if (!StringsKt.startsWith(message, "JSBridge", false)) return;

        try {
            Uri uri = Uri.parse(message);
            Intrinsics.checkExpressionValueIsNotNull((Object) uri, "Uri.parse(this)");
            // A URI without a port gives -1, so the callback id becomes "-1".
            String callbackId = String.valueOf(uri.getPort());
            String path = uri.getPath();
            if (path != null) {
                String method = StringsKt.replace(path, "/", "", false);
                // The whole query string is parsed as one JSON object; if it is not valid JSON,
                // the catch below swallows the error and no reply is sent.
                JSONObject brief = new JSONObject(uri.getQuery());
                JSONObject response = new JSONObject();
                response.put("result", 0);
                response.put("error", "success");

                JSONObject data = null;
                // Each case matches the string's hash and then confirms the name with equals. Only
                // "user" (when logged in) and "toast" produce data; "refresh" reloads the page
                // and, like an unknown method, sends no reply.
                switch (method.hashCode()) {
                    case 3599307:
                        if (method.equals("user")) {
                            data = buildInfoData();
                        }
                        break;
                    case 110532135:
                        if (method.equals("toast")) {
                            data = showToast(brief);
                        }
                        break;
                    case 1085444827:
                        if (method.equals("refresh")) {
                            view.reload();
                        }
                        break;
                }

                if (data != null) {
                    response.put("data", data);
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
        return buildDefaultData();
    }

    private JSONObject buildDefaultData() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("key", "value");
        data.put("key1", "value1");
        return data;
    }

    private JSONObject buildInfoData() throws JSONException {
        if (LoginUtils.isLoggedIn()) {
            JSONObject data = new JSONObject();
            UserInfo user = UserPrefs.INSTANCE.getCurrentUser();
            data.put("uid", user.getUid());
            data.put("sid", user.getSessionId());
            return data;
        }
        return null;
    }
}
