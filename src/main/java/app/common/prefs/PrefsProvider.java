/*
 * Supplies the private "user" SharedPreferences from the application context as a zero-argument
 * Kotlin function, so UserPrefs can open the file lazily on first use.
 */
package app.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.AppContext;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * 提供保存用户账号数据的SharedPreferences
 */
final class PrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {

    public static final PrefsProvider INSTANCE = new PrefsProvider();

    PrefsProvider() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        return AppContext.get().getSharedPreferences("user", Context.MODE_PRIVATE);
    }
}
