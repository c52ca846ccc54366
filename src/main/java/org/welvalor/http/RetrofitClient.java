/*
 * Each factory method returns a fresh lightweight handle around the key. Built services live in a
 * static cache shared by every handle: the first request for a key builds its service and later
 * ones reuse it. Building happens under the cache's lock, and all services share one OkHttpClient.
 * The key's SERVICE field and baseUrl() are looked up by reflection, so both must be public and
 * static.
 */
package org.welvalor.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the Retrofit service of an API key class: an interface is the service itself; any
 * other class names its service interface in a static {@code SERVICE} field and may give the
 * server's base URL by a static {@code baseUrl()}; else the base URL is the setting
 * {@code appmodule.baseUrl}. Services are made once per key; calls return rx Observables and
 * parse JSON with Gson.
 */
public class RetrofitClient {

    /**
     * Read once when the class loads, so setting the property later has no effect. Retrofit needs
     * the base URL to end with a slash.
     */
    static final String BASE_URL = System.getProperty("appmodule.baseUrl", "http://localhost:8686/");

    /**
     * Keyed by the key class, not by the service interface, so two keys that name one interface
     * get two services.
     */
    private static final Map<Class<?>, Object> services = new HashMap<>();
    /**
     * Made lazily on the first build and only touched under the services lock.
     */
    private static OkHttpClient httpClient;

    private final Class<?> key;

    private RetrofitClient(Class<?> key) {
        this.key = key;
    }

    public static RetrofitClient with(Class<?> key) {
        return new RetrofitClient(key);
    }

    public static RetrofitClient of(Class<?> key) {
        return new RetrofitClient(key);
    }

    public static RetrofitClient get(Class<?> key) {
        return new RetrofitClient(key);
    }

    public static RetrofitClient create(Class<?> key) {
        return new RetrofitClient(key);
    }

    public Object getService() {
        // The lock makes check-and-build atomic, so concurrent callers for one key get the same
        // service.
        synchronized (services) {
            Object service = services.get(key);
            if (service == null) {
                if (httpClient == null) {
                    httpClient = new OkHttpClient();
                }
                String baseUrl = baseUrl();
                // An interface key is its own service type; other keys supply it through SERVICE.
                Class<?> type = key.isInterface() ? key : (Class<?>) staticField("SERVICE", null);
                service = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(httpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build()
                        .create(type);
                services.put(key, service);
            }
            return service;
        }
    }

    public Object getApi() {
        return getService();
    }

    public Object create() {
        return getService();
    }

    public Object api() {
        return getService();
    }

    public Object service() {
        return getService();
    }

    public Object build() {
        return getService();
    }

    private String baseUrl() {
        try {
            // getMethod finds only public methods, and invoking with no receiver requires a static
            // one.
            return (String) key.getMethod("baseUrl").invoke(null);
        } catch (NoSuchMethodException e) {
            // A key without baseUrl() falls back to the property default; other reflection
            // failures are wrapped below.
            return BASE_URL;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object staticField(String name, Object fallback) {
        try {
            // getField finds only public fields, and the null receiver requires a static one.
            return key.getField(name).get(null);
        } catch (NoSuchFieldException e) {
            return fallback;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
