/*
 * Base activity that guards against the system recreating screens in a process that never went
 * through the start activity, and reports lifecycle events to push and statistics trackers.
 * onCreate decides whether to abort by finishing early. Only when it proceeds does it notify
 * PushManager, track the home page and call the subclass hook onCreateActvity. The redirecting
 * flag carries that decision to onDestroy, where a home page that finished early relaunches the
 * app.
 */
package com.jalnotra.appmodule.app;

import android.app.Activity;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.stats.ActivityStatisticsTracker;
import com.jalnotra.appmodule.ui.activity.AppStartActivity;
import com.jalnotra.appmodule.ui.activity.GuideActivity;
import com.jalnotra.appmodule.ui.activity.HomePageActivity;
import com.jalnotra.message.push.PushManager;
import com.jalnotra.message.push.PushStatisticsTracker;

import java.util.ArrayList;
import java.util.List;

import org.welvalor.support.app.MaterialActivity;

public abstract class AppMaterialActivity<T extends ViewDataBinding> extends MaterialActivity<T> {
    protected final int HTTP_RESULT_OK = 0;
    protected final int HTTP_NEED_LOGIN = 1037;

    /**
     * True only when onCreate finished the activity early; onDestroy reads it to decide whether to
     * relaunch.
     */
    boolean redirecting = false;

    private static List<Activity> activityStack = new ArrayList<Activity>();

    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof AppStartActivity) {
            // A restored start activity is finished at once so it does not run a second time, and
            // onCreateActvity is skipped.
            if (savedInstanceState != null) { // 防止系统自动恢复
                redirecting = true;
                this.finish();
                return;
            } else {
                // Marks the process as having started normally; later activities check this
                // marker.
                AppApplication.normalLaunch = "normalLaunch";
                redirecting = false;
            }
        } else {
            // Restored state or a missing marker means the process started somewhere other than
            // the start activity. Subclasses decide through checkException whether that aborts.
            if (savedInstanceState != null || TextUtils.isEmpty(AppApplication.normalLaunch)) {
                if (checkException()) {
                    redirecting = true;
                    this.finish();
                    return;
                }
            }
            redirecting = false;
        }
        // These run before the subclass hook, so the trackers see the activity before its content
        // is built.
        notifyPushManager();
        trackHomePage();
        onCreateActvity(savedInstanceState);
    }

    private void trackHomePage() {
        if (this instanceof HomePageActivity ){
            ActivityStatisticsTracker.track(this);
        }
    }

    private void notifyPushManager() {
        if (!(this instanceof AppStartActivity || this instanceof GuideActivity)){
            PushManager.onActivityCreated(this);
        }
        if (this instanceof HomePageActivity) {
            PushManager.onHomeCreated(this);
        }
    }


    /**
     * The default of false lets every activity continue after an unusual start; subclasses return
     * true to have it finished.
     */
    protected boolean checkException() {
        return false;
    }

    protected abstract void onCreateActvity(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (redirecting && this instanceof HomePageActivity) {
            try { // 首页异常关闭时重新启动应用
                // Relaunches through the package's launcher intent; any failure, including a
                // missing launch intent, is caught and only printed.
                Intent i = getPackageManager().getLaunchIntentForPackage(
                        getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PushStatisticsTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushStatisticsTracker.onResume(this);
    }

    public ViewDataBinding inflate(int layoutResId, ViewGroup parent){
        return inflate(layoutResId,parent,false);
    }

    public ViewDataBinding inflate(int layoutResId, ViewGroup parent, boolean attachToParent){
        return DataBindingUtil.inflate(LayoutInflater.from(getActivity()),layoutResId,parent,attachToParent);
    }
}
