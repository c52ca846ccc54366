/*
 * Supplies the Retrofit service interface and reads the base URL on every call, so a changed
 * system property applies from the next call. When the property is unset, a fixed local default is
 * used.
 */
package com.jalnotra.appmodule.http;

import com.jalnotra.appmodule.http.api.ApiService;

/**
 * Where the older version's server is and which Retrofit service it answers. The base URL is the
 * system property {@code appmodule.baseUrl}.
 */
public class ApiConfig {
    public static final Class<ApiService> SERVICE = ApiService.class;

    public static String baseUrl() {
        // A value used as Retrofit's base URL must end in a slash, because the service paths are
        // relative.
        return System.getProperty("appmodule.baseUrl", "http://localhost:8686/");
    }
}
