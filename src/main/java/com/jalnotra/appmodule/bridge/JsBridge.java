/*
 * Dispatches a JSON message from a web page to a registered static method by reflection and turns
 * the outcome into a JSON reply string. register fills the shared name-to-class map. Each WebView
 * entry point takes only the view's context and passes it to call with the message. Every failure
 * ends in the code 500 reply rather than a thrown exception, whether it is bad JSON, an unknown
 * name or method, or an exception inside the handler.
 */
package com.jalnotra.appmodule.bridge;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets a page call the app through prompt(): the message is {"obj": name, "func": method, "args":
 * [...]}, and the public static method func(Context, String...) of the class registered under
 * name answers it. The prompt gets back {"code": 200, "result": ...}, or code 500 and the error.
 */
public class JsBridge {
    /**
     * This map is shared by all WebViews, and registering a name again replaces its class.
     */
    private static final Map<String, Class<?>> handlers = new HashMap<>();

    public static void register(String name, Class<?> handler) {
        handlers.put(name, handler);
    }

    public static String handle(android.webkit.WebView view, String message) {
        return call(view.getContext(), message);
    }

    public static String handlePrompt(com.tencent.smtt.sdk.WebView view, String message) {
        return call(view.getContext(), message);
    }

    static String call(Context context, String message) {
        try {
            JSONObject request = new JSONObject(message);
            Class<?> handler = handlers.get(request.optString("obj"));
            if (handler == null) {
                throw new IllegalArgumentException("no handler " + request.optString("obj"));
            }
            JSONArray args = request.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            // Slot 0 always holds the context, so n page arguments need arrays of length n + 1.
            // For example, args ["a","b"] give the types {Context, String, String}.
            Object[] values = new Object[count + 1];
            Class<?>[] types = new Class<?>[count + 1];
            values[0] = context;
            types[0] = Context.class;
            for (int i = 0; i < count; i++) {
                values[i + 1] = args.getString(i);
                types[i + 1] = String.class;
            }
            Method method = handler.getMethod(request.getString("func"), types);
            // A null target works only for static methods. A void method returns null, which is
            // reported as an empty result.
            Object result = method.invoke(null, values);
            return new JSONObject().put("code", 200).put("result", result == null ? "" : result).toString();
        } catch (Exception e) {
            // A failure inside the handler arrives wrapped in InvocationTargetException, so its
            // cause carries the handler's own message.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            try {
                return new JSONObject().put("code", 500).put("error", String.valueOf(cause.getMessage())).toString();
            } catch (Exception ignored) {
                return "{\"code\":500}";
            }
        }
    }
}
