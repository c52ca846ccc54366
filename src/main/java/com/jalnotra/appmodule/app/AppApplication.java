/*
 * Sets up shared services when the process starts, captures device values for request headers, and
 * turns certain push messages into a throttled local notification. onCreate runs settings,
 * web-core setup and the database helper in every process. The download registry, image loading,
 * data binding, device info, channel and update work run only when isMainProcess matches the
 * current process name. Device values live in static fields that keep their defaults until
 * initDeviceInfo overwrites them, and getDevicesToken copies whatever they hold at call time. Push
 * messages carrying code 1 reach showNotification, which defers to shouldNotifyToday and the dates
 * kept in SettingsStore.
 */
package com.jalnotra.appmodule.app;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import androidx.databinding.DataBindingUtil;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.binding.DataBindingComponentImpl;
import com.jalnotra.appmodule.channel.ChannelResolver;
import com.jalnotra.appmodule.database.DatabaseHelper;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.storage.SettingsStore;
import com.jalnotra.appmodule.util.TokenEncryptor;
import com.jalnotra.message.push.PushManager;
import com.jalnotra.message.push.PushStatisticsTracker;
import com.jalnotra.rebate.app.AppChannelHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.message.UmengMessageHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;
import org.welvalor.download.DownloadObserver;
import org.welvalor.support.image.ImageLoader;
import org.welvalor.update.UpdateChecker;

public class AppApplication extends MultiDexApplication {
    /**
     * Created in onCreate for every process, so it is null only before the application has been
     * created.
     */
    public static DatabaseHelper sqlHelper;
    /**
     * Set by AppMaterialActivity when the start activity launches fresh. Activities treat an empty
     * value as a process that started without passing through it.
     */
    public static String normalLaunch;
    private static AppApplication instance;
    /**
     * These defaults stay in effect in non-main processes, and until initDeviceInfo replaces them.
     */
    private static String utdid = "ffffffffffffffffffffffff";
    private static String tabletFlag = "1";
    private static String channelId = "0001";  // 渠道ID
    private static String simState = "0"; // 0=无卡，1=有卡
    private final String packageName = "com.jalnotra.rebate";

    public AppApplication() {
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getUtdid() {
        return utdid;
    }

    public static String getTabletFlag() {
        return tabletFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes outside the primary
        // dex can load by the time initialization code uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "app onCreate:");
        // Runs first because later steps, including shouldNotifyToday, read dates from
        // SettingsStore.
        initSettings();
        initX5Core();
        // Lets shouldNotifyToday prefer the application context over whatever context a caller
        // passes.
        instance = this;
        AppApplication.sqlHelper = new DatabaseHelper(this);
        DownloadObserver.setDebug(false);
        // Main-process-only setup; other processes of the app skip it and keep the default device
        // values.
        if (isMainProcess()) {
            DownloadRegistry.init(this);
            ImageLoader.init(this);
            DataBindingUtil.setDefaultComponent(new DataBindingComponentImpl());
            com.squareup.leakcanary.LeakCanary.install(this);
            initDeviceInfo();
            AppChannelHelper.init(this);
            PushStatisticsTracker.init(this, channelId);
            UpdateChecker.check();
        }

        // Registered in every process, unlike the block above.
        PushManager.init(this, new UmengMessageHandler() {
            // Returns 0 when the text is not JSON or has no integer code. No case below matches 0,
            // so such messages are only logged.
            private int parseCode(String string) {
                int code = 0;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    code = jsonObject.getInt("code");
                } catch (Exception e) {
                    Log.e("error", string);
                }
                return code;
            }

            @Override
            public void dealWithCustomMessage(Context context, com.umeng.message.entity.UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
                // Only code 1 leads to a notification, and even then shouldNotifyToday may
                // suppress it.
                switch (parseCode(uMessage.custom)) {
                    case 1:
                        showNotification(getApplicationContext(), uMessage.custom);
                        break;
                }

            }

        });
    }

    private void initX5Core() {
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        });

    }

    private String randomNotificationText() {
        // nextInt(100) yields 0 to 99, and the remainder by 3 picks an index from 0 to 2; for
        // example, 47 gives 2, the third text.
        int rand = new Random().nextInt(100) % 3;
        return new String[]{"分享你喜欢的游戏，轻松赢好礼！点击参与>>>", "今天还没签到哦~马上签到就能有钱赚！", "玩游戏还能赚钱，有这样的好事呀，快来参与>>>"}[rand];
    }

    private void initSettings() {
        SettingsStore.getInstance(this).init();
        if (isMainProcess()) {
        }
    }

    /**
     * Allows a reminder whenever either stored time is 0. Otherwise it counts whole UTC days:
     * today is the current time truncated to a multiple of 86400000 ms, and old is the number of
     * days since the start time. On days 1, 2 and 4, it allows one reminder unless the stored last
     * time already equals today's truncated value. From day 5 on, it allows one once at least
     * three days have passed since the last time, and resets the store.
     */
    private boolean shouldNotifyToday(Context context) {
        if (instance != null) {
            context = instance;
        }
        if (SettingsStore.getInstance(context).getStartTime() == 0 || SettingsStore.getInstance(context).getLastTime() == 0) {
            return true;
        }
        // Example: with the start time two days before today, old is 2, so the next check passes
        // as long as the last time is not today's value.
        long today = System.currentTimeMillis() / 86400000 * 86400000;
        int old = (int) ((today - SettingsStore.getInstance(context).getStartTime()) / 86400000);
        if ((old == 1 || old == 2 || old == 4) && today != SettingsStore.getInstance(context).getLastTime()) {
            return true;
        }
        // Example: old is 6 and the last time is three days back, giving 3, so the store is reset
        // and a reminder is allowed.
        if (old >= 5 && (int) ((today - SettingsStore.getInstance(context).getLastTime()) / 86400000) >= 3) {
            SettingsStore.getInstance(context).reset();
            return true;
        }
        return false;
    }

    /**
     * The content argument only passes the gate; the shown text comes from randomNotificationText.
     */
    private void showNotification(Context context, String content) {
        if (shouldNotifyToday(context)) {
            String notificationConetent = randomNotificationText();
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setTicker(notificationConetent);
            builder.setContentTitle("游戏伙伴");
            builder.setContentText(notificationConetent);
            builder.setWhen(System.currentTimeMillis());
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            Intent intent = new Intent();
            // Targets an explicit component by package and class name rather than resolving by
            // action.
            intent.setClassName("com.jalnotra.assistant", "com.jalnotra.appmodule.ui.activity.HomePageActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it on
            // each call.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.getNotification();
            // A fixed id means each new notification replaces the previous one instead of
            // stacking.
            int dontRedoNotifyID = 10010;
            getApplicationContext();
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(dontRedoNotifyID, notification);  //创建通知
        }
    }

    private void clearCachedImage() {
        try {
            final String url = "http://img.example/upload/files/20160914161158616";
            ImagePipelineFactory imagePipelineFactory = Fresco.getImagePipelineFactory();
            FileCache fileCache = imagePipelineFactory.getMainFileCache();
            CacheKey cacheKey = new SimpleCacheKey(url);
            FileBinaryResource resource = (FileBinaryResource) fileCache.getResource(cacheKey);
            if (resource != null) {
                File cachedImage = resource.getFile();
                cachedImage.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the running process name equals either of the two package names. The main process
     * of an Android app is named after its package, while extra processes declared by the app
     * usually carry a different name.
     */
    private boolean isMainProcess() {
        String pName = getCurrentProcessName(this);
        return pName.equals(packageName) || pName.equals("com.jalnotra.assistant");
    }

    /**
     * Finds this process by matching its pid in the running-process list. Returns null if the list
     * is unavailable or no entry with a name matches.
     */
    private String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
        if (runningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    if (processInfo.processName != null) {
                        return processInfo.processName;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Overwrites the static header values; called only from the main-process branch of onCreate.
     */
    private void initDeviceInfo() {
        channelId = ChannelResolver.getChannelId(this);
        utdid = com.alipay.apmobilesecuritysdk.otherid.UtdidWrapper.getUtdid(this);
        // The stored utdid is the output of TokenEncryptor, not the raw identifier.
        utdid = TokenEncryptor.encrypt(utdid);
        tabletFlag = isTablet(this);
        // Only SIM_STATE_ABSENT maps to "0"; any other state, including unknown or locked, maps to
        // "1".
        simState = ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_ABSENT ? "0" : "1"; // 0=无卡，1=有卡
    }

    public String isTablet(Context context) {
        // Screen size classes 3 and 4 (large and xlarge) count as tablet, so a normal phone
        // layout, class 2, gives "0".
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3 ? "1" : "0";
    }

    /**
     * Builds a new map on each call from the current static values, so calls made before
     * initDeviceInfo get the defaults; appId is always "-1".
     */
    public static Map<String, String> getDevicesToken() {
        final Map<String, String> headMap = new HashMap<>();
        headMap.put("utdid", utdid);
        headMap.put("is_tablet", tabletFlag);
        headMap.put("sim", simState);
        headMap.put("channel_id", channelId);
        headMap.put("appId", "-1");
        return headMap;
    }

}
