/*
 * Hosts the main screen: a bottom bar and four tab fragments. onCreate sets the layout, starts the
 * download manager, and creates a Navigator that shows tab 0 and follows the activity lifecycle.
 * It also links the bottom bar to Navigator.showTab and launches DelayedInitCoroutine on the main
 * dispatcher. A back press either asks for confirmation while a download is active or needs a
 * second press within 1500 ms; both paths end in finishApp. The static helpers give other classes
 * access to private members.
 */
package com.jalnotra.assistant.ui.home;

import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.common.ViewIds;
import d.d.a.cache.CacheManager;
import app.update.UpdateViewModel;
import app.common.util.FragmentTransitionsKt;
import app.common.util.ToastKt;
import com.jalnotra.assistant.R;
import com.jalnotra.assistant.download.DownloadManager2;
import com.jalnotra.assistant.ui.base.BaseActivity;
import com.velsavan.widget.BottomNavigationView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

public final class HomeActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Map from view id to view, created lazily by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Time in ms of the last back press that showed the exit hint; 0 until the first such press.
     */
    private long lastBackPressTime;
    /**
     * Set in onCreate; reading it before then through getNavigator throws.
     */
    private Navigator mNavigator;

    public static final class Companion {
        private Companion() {
        }

        public final void start(Activity ctx) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intent intent = new Intent(ctx, HomeActivity.class);
            // An existing HomeActivity is brought forward
            // and the activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivity(intent);
            FragmentTransitionsKt.overrideLeftTransition(ctx);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // For Kotlin callers, which read HomeActivity.Companion as the nested class.
    public static void start(Activity ctx) {
        Companion.start(ctx);
    }

    /**
     * Public entry point to the private bindViewModel, which starts the update check.
     */
    public static final void bindViewModelFor(HomeActivity activity) {
        activity.bindViewModel();
    }

    public static final void exitApp(HomeActivity activity) {
        activity.finishApp();
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has created the
     * navigator.
     */
    public static final Navigator getNavigator(HomeActivity $this) {
        Navigator navigator = $this.mNavigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
        }
        return navigator;
    }

    private final void bindViewModel() {
        // The view model is scoped to this activity, so later calls and recreations after a
        // configuration change get the same instance.
        ViewModel viewModel = ViewModelProviders.of(this).get(UpdateViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(this).get(T::class.java)");
        UpdateViewModel updateViewModel = (UpdateViewModel) viewModel;
        // With this activity as lifecycle owner, results are delivered only while it is active;
        // VersionObserver shows the update dialog when one is available.
        updateViewModel.getResult().observe(this, new VersionObserver(this));
        updateViewModel.checkUpdate();
    }

    private final void finishApp() {
        // Disconnects the shared download manager before finishing, so both exit paths go through
        // the same teardown.
        DownloadManager2.companion.getInstance(this).disconnect();
        finish();
    }

    @Override
    public void onBackPressed() {
        // While a download is running, leaving needs confirmation: No has a null listener and only
        // closes the dialog, while Yes calls exitApp.
        if (DownloadManager2.companion.getInstance(this).isActive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.alert_exit_in_downloading));
            builder.setNegativeButton(R.string.abc_no, null);
            builder.setPositiveButton(R.string.abc_yes, new ExitDialogClickListener(this));
            builder.show();
            return;
        }
        long now = System.currentTimeMillis();
        // Double press to exit. For example, presses at 10000 and 11200 ms differ by 1200, which
        // is under 1500, so the app finishes. A second press at 11600 ms instead only stores 11600
        // and shows the hint again.
        if (now - this.lastBackPressTime < 1500) {
            finishApp();
        } else {
            this.lastBackPressTime = now;
            ToastKt.showToast$default(this, R.string.home_exit_hint, 0, 2, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system UI flags are set only on API level 19 and later.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
            decorView.setSystemUiVisibility(1280);
        }
        setContentView(R.layout.activity_home);
        // Starts the download manager with the application context, not the activity.
        DownloadManager2.companion.start(getApplicationContext());
        ((BottomNavigationView) _$_findCachedViewById(ViewIds.bottomBar)).setOnCheckedChangeListener(new NavItemSelectedListener(this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        // setupFragments must follow the creation of the navigator: after a recreate it restores
        // the tabs by tag, and it shows tab 0.
        this.mNavigator = new Navigator(fragmentManager);
        Navigator navigator = this.mNavigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
        }
        navigator.setupFragments(savedInstanceState);
        Lifecycle lifecycle = getLifecycle();
        Navigator navigator2 = this.mNavigator;
        if (navigator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
        }
        // Registering the navigator as an observer lets Navigator.onDestroy drop its fragment
        // references when this activity is destroyed.
        lifecycle.addObserver(navigator2);
        // GlobalScope is not tied to this activity, so the coroutine is not cancelled when the
        // activity is destroyed.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new DelayedInitCoroutine(this).invoke((Continuation) continuation));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared CacheManager on every destroy, including a recreate after a
        // configuration change.
        CacheManager.instance.clear();
    }

    /**
     * Looks up a view by id once and caches it. A missing view is stored as null, so it is looked
     * up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
