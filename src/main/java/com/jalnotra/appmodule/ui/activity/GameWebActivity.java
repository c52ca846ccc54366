/*
 * Hosts a web game in an X5 WebView. Setup reads the launch intent extras, picks the orientation
 * and engine mode, configures the WebView, and loads the game URL with an inApp=-1 query flag
 * appended. Below API 19 it instead hands the URL to an external browser and finishes. WebView
 * callbacks feed load progress into the shared WebPageLoader bound to the layout, and JavaScript
 * prompts are routed to JsBridge. A floating button opens the nested GameCenterDialog, which reads
 * the activity's fields and intent extras to offer exit, reload, share, gift, contact and shortcut
 * actions, while onNewIntent swaps in a different game without recreating the activity.
 */
package com.jalnotra.appmodule.ui.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppWebActivity;
import com.jalnotra.appmodule.bridge.JsBridge;
import com.jalnotra.appmodule.bridge.JsBridgeHandler;
import com.jalnotra.appmodule.databinding.GameWebActivityBinding;
import com.jalnotra.appmodule.floater.FloatingButtonHelper;
import com.jalnotra.appmodule.holder.ActivityHolder;
import com.jalnotra.appmodule.model.WebPageLoader;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.share.ShareHelper;
import com.jalnotra.appmodule.ui.dialog.AppCenterDialog;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import lib.shortcut.util.ShortcutHelper;

public class GameWebActivity extends AppWebActivity<GameWebActivityBinding> {

    /**
     * Holds the title, URL and load progress shown by the layout; loadGame binds it through
     * ui.setPageLoader, and the WebView callbacks move its progress between 0 and 100.
     */
    private WebPageLoader pageLoader = new WebPageLoader();

    /**
     * Set when a JavaScript prompt message contains "logout"; onResume reloads the page once and
     * clears it, so the reload waits until the activity is back in the foreground.
     */
    private boolean logoutPending = false;

    /**
     * appId, hasGift, url and titleName are read by GameCenterDialog for its gift and share
     * actions; url holds the intent URL without the inApp flag, and onNewIntent compares against
     * it to detect a different game.
     */
    private String appId;
    private boolean hasGift;
    private String url;
    private String titleName;

    private boolean backToHome = false;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Copied into shortcut intents so a shortcut relaunches the game in the same orientation.
     */
    private boolean isLandscape;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(android.R.color.transparent);
        setDataBindingView(R.layout.act_game_webview);

        // Orientation comes from the isLands extra and defaults to portrait when it is absent.
        if (getIntent().getBooleanExtra("isLands", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initWebView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        appId = getIntent().getStringExtra("webAppId");
        hasGift = getIntent().getBooleanExtra("webHasGift", false);
        url = getIntent().getStringExtra("IntentUrl");
        backToHome = getIntent().getBooleanExtra("backToHome", true);
        isLandscape = getIntent().getBooleanExtra("isLands", false);

        // The layout may lack dark_status_bar, so the view is checked for null before recoloring.
        if (findViewById(R.id.dark_status_bar) != null) {
            findViewById(R.id.dark_status_bar).setBackgroundColor(Color.TRANSPARENT);
        }

        // The floating button is attached and shown for this activity, and each click opens a new
        // GameCenterDialog; onDestroy hides and releases it, and onNewIntent hides it and updates
        // its orientation.
        FloatingButtonHelper.attach(this);
        FloatingButtonHelper.show(this);
        FloatingButtonHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GameCenterDialog().showIn(GameWebActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (logoutPending) {
            logoutPending = false;
            ui.webView.reload();
        }
        ui.webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses WebView JavaScript timers while the activity is not in the foreground, matching
        // resumeTimers in onResume.
        ui.webView.pauseTimers();
    }

    /**
     * The engine choice must come before setupWebView and the first load: a "useX5=0" substring
     * anywhere in IntentUrl forces the system WebView, otherwise the X5 core is allowed again.
     */
    private void initWebView() {
        Log.e("X5Core", QbSdk.canLoadX5(GameWebActivity.this) + "");
        if (getIntent().getStringExtra("IntentUrl").contains("useX5=0")) {
            QbSdk.forceSysWebView();
        } else {
            QbSdk.unForceSysWebView();
        }
        // Registers JsBridgeHandler under the name "bridge" with JsBridge, the same class that
        // onX5JsPrompt hands prompt messages to.
        JsBridge.register("bridge", JsBridgeHandler.class);
        setupWebView(null);
        // Below API 19 the game is not loaded here; the URL goes to an external browser and the
        // activity finishes, which through finish() may start HomePageActivity.
        if (Build.VERSION.SDK_INT < 19) {
            openInBrowser();
            this.finish();

        } else {
            loadGame(getIntent().getStringExtra("IntentUrl"),
                    getIntent().getStringExtra("InetntTitleName"));
        }
    }

    /**
     * Stores the raw URL and title, then appends inApp=-1 with '?' or '&' depending on whether the
     * URL already has a query. For example "game/play" becomes "game/play?inApp=-1" and
     * "game/play?id=7" becomes "game/play?id=7&inApp=-1".
     */
    private void loadGame(String IntentUrl, String InetntTitleName) {

        this.url = IntentUrl;
        this.titleName = InetntTitleName;

        pageLoader.setTitle(InetntTitleName);
        if (IntentUrl.indexOf('?') < 0) {
            pageLoader.setUrl(IntentUrl + "?inApp=-1");
        } else {
            pageLoader.setUrl(IntentUrl + "&inApp=-1");
        }
        // getFileNameFromUrl loads the flagged URL into the WebView when it exists; the loader is
        // then bound to the layout.
        getFileNameFromUrl(pageLoader.getUrl());
        ui.setPageLoader(pageLoader);
    }

    @Override
    public void finish() {
        if (ActivityHolder.activity == null) {
            startActivity(new Intent(this, HomePageActivity.class));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FloatingButtonHelper.hide(this);
        FloatingButtonHelper.release(this);
        try {
            ui.webView.getSettings().setBuiltInZoomControls(true);
            ui.webView.setVisibility(View.GONE);
            ui.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void setupWebView(WebView webView) {
        WebSettings ws = ui.webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setBuiltInZoomControls(false);
        ws.setAllowFileAccess(true);
        ws.setDatabaseEnabled(false);
        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setSupportZoom(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // GBK is the fallback encoding for pages that declare no charset of their own.
        ws.setDefaultTextEncodingName("gbk");

        // Progress and prompts are forwarded to the activity's onX5 methods; the page's own title
        // is ignored, so the title from the intent stays in the loader.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
                GameWebActivity.this.onX5ProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String title) {

            }

            @Override
            public boolean onJsPrompt(com.tencent.smtt.sdk.WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                return GameWebActivity.this.onX5JsPrompt(webView, s, s1, s2, jsPromptResult);
            }
        };
        // http and https links stay inside the WebView by returning false; any other scheme is
        // handed to the system as an ACTION_VIEW intent.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView,
                                                    String url) {
                Log.e("uri", url);
                // Non-http schemes are handed to the system
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    // If no app can handle the scheme, startActivity throws; the exception is
                    // printed and true is still returned, so the WebView does not try to load that
                    // URL itself.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url,
                                      Bitmap favicon) {
                // Start and finish callbacks reset and complete the loader's progress through the
                // onX5 methods.
                GameWebActivity.this.onX5PageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                GameWebActivity.this.onX5PageFinished(webView, s);
            }
        };
        ui.webView.setWebChromeClient(webChromeClient);
        ui.webView.setWebViewClient(webViewClient);
    }

    // Opens the game in the UC or QQ browser, otherwise shows a hint
    private void openInBrowser() {
        // Fixed hint shown only when neither browser can be launched.
        final String ILLEGAL = "该游戏暂不支持你的系统，请下载UC、QQ浏览器打开";

        String url = getIntent().getStringExtra("IntentUrl");

        // The second browser is tried only when the first launch fails, because && short-circuits.
        if (!tryLaunchBrowser("com.uc.browser", "com.uc.browser.ActivityUpdate", url) && !tryLaunchBrowser("com.tencent.mtt", "com.tencent.mtt.MainActivity", url)) {
            Toast.makeText(getApplicationContext(), ILLEGAL, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    // Finishes only on a second back press within 2.5 seconds
    private void handleBackPress() {
        long nowTime = System.currentTimeMillis();
        // The test is strictly greater than 2500 ms. Presses at t and t+1000 ms exit, and a press
        // exactly 2500 ms later also exits. Presses at t and t+3000 ms each just show the hint,
        // with the second restarting the window.
        boolean shouldShowHint = nowTime - lastBackPressTime > 2500L;
        if (shouldShowHint) {
            Toast.makeText(this, R.string.application_exit_toast, Toast.LENGTH_SHORT).show();
            lastBackPressTime = nowTime;
        } else {
            finish();
        }
    }

    /**
     * Targets an explicit activity class in the given package and returns true only when
     * startActivity did not throw, so an absent package or class yields false.
     */
    private boolean tryLaunchBrowser(String packageName, String className, String url) {
        boolean locals = false;
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(url));
            localIntent.setClassName(packageName, className);
            startActivity(localIntent);
            locals = true;
        } catch (Exception localException) {
        }
        return locals;
    }

    private void getFileNameFromUrl(String owrUrl) {
        if (ui.webView != null) {
            ui.webView.loadUrl(owrUrl);
        }
    }

    /**
     * Progress resets to 0 when a page starts, so the bound loader restarts for every navigation,
     * including reloads.
     */
    protected void onX5PageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap favicon) {
        pageLoader.setProgress(0);

    }

    /**
     * Forces 100 on finish even if the progress callbacks stopped short of it.
     */
    protected void onX5PageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
        pageLoader.setProgress(100);

    }

    protected void onX5ProgressChanged(com.tencent.smtt.sdk.WebView webView, int progress) {
        pageLoader.setProgress(progress);
    }

    /**
     * Every prompt is treated as a bridge call. The message is logged, and a message containing
     * "logout" schedules a reload for the next onResume. JsBridge.handlePrompt's return value
     * becomes the prompt's result, and returning true tells the WebView the prompt is handled, so
     * no prompt dialog appears.
     */
    protected boolean onX5JsPrompt(com.tencent.smtt.sdk.WebView webView, String s, String message, String s2, JsPromptResult jsPromptResult) {
        if (message.contains("logout")) {
            logoutPending = true;
        }
        Log.e("TAG", message);
        jsPromptResult.confirm(JsBridge.handlePrompt(webView, message));
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!intent.getStringExtra("IntentUrl").equals(url)) {
            // The new game's extras replace the old ones, for share, gift and shortcut.
            setIntent(intent);
            appId = intent.getStringExtra("webAppId");
            hasGift = intent.getBooleanExtra("webHasGift", false);
            // loadGame updates url and titleName, so the next onNewIntent compares against the new
            // game.
            loadGame(intent.getStringExtra("IntentUrl"),
                    intent.getStringExtra("InetntTitleName"));
            // isLandscape must be updated here as well, because shortcut creation reads the field
            // rather than the intent.
            isLandscape = intent.getBooleanExtra("isLands", false);
            if (intent.getBooleanExtra("isLands", false)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // The floating button is hidden and told the new orientation, so its placement follows
            // the requested rotation.
            FloatingButtonHelper.hide(this);
            FloatingButtonHelper.setLandscape(this, isLandscape);
        }
    }

    /**
     * Menu dialog opened from the floating button. It casts getActivity() to GameWebActivity
     * throughout, so it relies on being hosted by that activity. The setters return this for
     * chaining before showIn.
     */
    public static class GameCenterDialog extends DialogFragment {

        /**
         * Applied to the dialog in onStart, so it has to be set before the dialog starts.
         */
        private boolean cancelOnTouchOutside = true;
        private boolean shareEnabled = true;

        public GameCenterDialog setShareEnabled(boolean ifShare) {
            this.shareEnabled = ifShare;
            return this;
        }

        public GameCenterDialog setCancelOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // No title bar, a Holo light min-width dialog theme; the width is overridden in
            // onStart.
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        }

        /**
         * Uses 82% of the screen's shorter edge, so the width is the same in portrait and
         * landscape; on a 1080×1920 px display, min is 1080 and the width is (int)(1080×0.82) =
         * 885.
         */
        private int dialogWidth() {
            int shortEdge = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels,
                    Resources.getSystem().getDisplayMetrics().heightPixels);
            return (int) (shortEdge * 0.82f);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(
                        dialogWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
                // Only a back key ACTION_DOWN is consumed and forwarded to the activity's
                // two-press exit logic; other keys and ACTION_UP return false and keep default
                // handling.
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        boolean handled = false;
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            ((GameWebActivity) getActivity()).handleBackPress();
                            handled = true;
                        }
                        return handled;
                    }
                });
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            return inflater.inflate(
                    R.layout.dialog_web_game_center,
                    null
            );
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            SimpleDraweeView avatar = (SimpleDraweeView) view.findViewById(R.id.avatarView);
            avatar.setImageURI(
                    UserSession.getInstance(getActivity()).getAvatarUrl());
            TextView userName = (TextView) view.findViewById(R.id.userName);
            userName.setText(UserSession.getInstance(getActivity()).getUserName());
            TextView userUid = (TextView) view.findViewById(R.id.userUid);
            userUid.setText("UID:" + UserSession.getInstance(getActivity()).getUid());

            View exitGame = view.findViewById(R.id.exitGame);
            // Exit goes through the activity's finish, which may open the home page first.
            exitGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GameWebActivity) getActivity()).finish();
                }
            });

            View refresh = view.findViewById(R.id.doRefresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GameWebActivity) getActivity()).ui.webView.reload();
                }
            });

            // Each share view passes a different ShareHelper type code; the code is the number
            // given in the matching shareWithType method.
            View share1 = view.findViewById(R.id.act_about_share_wechat);
            share1.setOnClickListener(this::shareWithType2);

            View share2 = view.findViewById(R.id.act_about_share_cicle);
            share2.setOnClickListener(this::shareWithType3);

            View share3 = view.findViewById(R.id.act_about_share_sina);
            share3.setOnClickListener(this::shareWithType4);

            View share4 = view.findViewById(R.id.act_about_share_qzone);
            share4.setOnClickListener(this::shareWithType1);

            View copyLink = view.findViewById(R.id.act_about_share_copy);
            copyLink.setOnClickListener(this::shareWithType5);

            View h5 = view.findViewById(R.id.h5Gift);
            h5.setOnClickListener(this::openGiftCenter);
            // hasGift comes from the webHasGift extra, default false, so the gift view appears
            // only when the launching intent says so.
            if (!((GameWebActivity) getActivity()).hasGift) {
                view.findViewById(R.id.h5Gift).setVisibility(View.GONE);
            }

            View contact = view.findViewById(R.id.connectClient);
            contact.setOnClickListener(this::openAppCenter);

            View shortcut = view.findViewById(R.id.createShortcut);
            shortcut.setOnClickListener(this::addShortcut);
        }

        /**
         * Looks up the game icon from the IntentIcon extra in the image pipeline's main disk
         * cache, using the encoded cache key a request for that URI produces, and decodes the file
         * if one is there. The other shareWithType methods repeat this and differ only in the type
         * code passed to ShareHelper.
         */
        final void shareWithType2(View v) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(((GameWebActivity) getActivity()).getIntent().getStringExtra("IntentIcon"))).build();
            CacheKey cacheKey = DefaultCacheKeyFactory
                    .getInstance()
                    .getEncodedCacheKey(imageRequest, null);
            BinaryResource resource = ImagePipelineFactory
                    .getInstance()
                    .getMainFileCache()
                    .getResource(cacheKey);
            Bitmap bitmap = null;
            // The icon may not be in the disk cache yet
            File file = resource == null ? null : ((FileBinaryResource) resource).getFile();
            if (file != null && file.exists() && file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }

            // Type code 2, the current title, the text from getShareText and the raw game URL
            // without the inApp flag; bitmap stays null when the icon was not cached.
            ShareHelper.share(getActivity(),
                    2,
                    ((GameWebActivity) getActivity()).titleName,
                    getShareText(),
                    ((GameWebActivity) getActivity()).url,
                    bitmap
            );
        }

        /**
         * Same cached-icon lookup as shareWithType2, sharing with type code 3.
         */
        final void shareWithType3(View v) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(((GameWebActivity) getActivity()).getIntent().getStringExtra("IntentIcon"))).build();
            CacheKey cacheKey = DefaultCacheKeyFactory
                    .getInstance()
                    .getEncodedCacheKey(imageRequest, null);
            BinaryResource resource = ImagePipelineFactory
                    .getInstance()
                    .getMainFileCache()
                    .getResource(cacheKey);
            Bitmap bitmap = null;
            File file = resource == null ? null : ((FileBinaryResource) resource).getFile();
            if (file != null && file.exists() && file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }

            ShareHelper.share(getActivity(),
                    3,
                    ((GameWebActivity) getActivity()).titleName,
                    getShareText(),
                    ((GameWebActivity) getActivity()).url,
                    bitmap
            );
        }

        /**
         * Same cached-icon lookup as shareWithType2, sharing with type code 4.
         */
        final void shareWithType4(View v) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(((GameWebActivity) getActivity()).getIntent().getStringExtra("IntentIcon"))).build();
            CacheKey cacheKey = DefaultCacheKeyFactory
                    .getInstance()
                    .getEncodedCacheKey(imageRequest, null);
            BinaryResource resource = ImagePipelineFactory
                    .getInstance()
                    .getMainFileCache()
                    .getResource(cacheKey);
            Bitmap bitmap = null;
            File file = resource == null ? null : ((FileBinaryResource) resource).getFile();
            if (file != null && file.exists() && file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }

            ShareHelper.share(getActivity(),
                    4,
                    ((GameWebActivity) getActivity()).titleName,
                    getShareText(),
                    ((GameWebActivity) getActivity()).url,
                    bitmap
            );
        }

        /**
         * Same cached-icon lookup as shareWithType2, sharing with type code 1.
         */
        final void shareWithType1(View v) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(((GameWebActivity) getActivity()).getIntent().getStringExtra("IntentIcon"))).build();
            CacheKey cacheKey = DefaultCacheKeyFactory
                    .getInstance()
                    .getEncodedCacheKey(imageRequest, null);
            BinaryResource resource = ImagePipelineFactory
                    .getInstance()
                    .getMainFileCache()
                    .getResource(cacheKey);
            Bitmap bitmap = null;
            File file = resource == null ? null : ((FileBinaryResource) resource).getFile();
            if (file != null && file.exists() && file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }

            ShareHelper.share(getActivity(),
                    1,
                    ((GameWebActivity) getActivity()).titleName,
                    getShareText(),
                    ((GameWebActivity) getActivity()).url,
                    bitmap
            );
        }

        /**
         * Same cached-icon lookup as shareWithType2, sharing with type code 5.
         */
        final void shareWithType5(View v) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(((GameWebActivity) getActivity()).getIntent().getStringExtra("IntentIcon"))).build();
            CacheKey cacheKey = DefaultCacheKeyFactory
                    .getInstance()
                    .getEncodedCacheKey(imageRequest, null);
            BinaryResource resource = ImagePipelineFactory
                    .getInstance()
                    .getMainFileCache()
                    .getResource(cacheKey);
            Bitmap bitmap = null;
            File file = resource == null ? null : ((FileBinaryResource) resource).getFile();
            if (file != null && file.exists() && file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }

            ShareHelper.share(getActivity(),
                    5,
                    ((GameWebActivity) getActivity()).titleName,
                    getShareText(),
                    ((GameWebActivity) getActivity()).url,
                    bitmap
            );
        }

        /**
         * Opens the gift list for the current appId, passing the title and icon along and setting
         * backToHome to true for that screen.
         */
        final void openGiftCenter(View v) {
            Intent applicationGiftIntent = new Intent(v.getContext(), GameAllGiftsActivity.class);
            applicationGiftIntent.putExtra("IntentAppId", ((GameWebActivity) getActivity()).appId)
                    .putExtra("InetntTitleName", ((GameWebActivity) getActivity()).titleName)
                    .putExtra("backToHome", true)
                    .putExtra("IntentIcon", ((GameWebActivity) getActivity()).getIntent().getStringExtra("IntentIcon"));
            startActivity(applicationGiftIntent);
        }

        /**
         * Shows the app center dialog over the host activity.
         */
        private void openAppCenter(View v) {
            new AppCenterDialog().show(getActivity());
        }

        /**
         * Builds a shortcut intent that relaunches this activity with the current game's extras
         * and uses the cached icon as its image. The shortcut is created only when the icon
         * decodes to a bitmap, and any exception is caught and printed.
         */
        private void addShortcut(View v) {
            try {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(((GameWebActivity) getActivity()).getIntent().getStringExtra("IntentIcon"))).build();
                CacheKey cacheKey = DefaultCacheKeyFactory
                        .getInstance()
                        .getEncodedCacheKey(imageRequest, null);
                BinaryResource resource = ImagePipelineFactory
                        .getInstance()
                        .getMainFileCache()
                        .getResource(cacheKey);
                Bitmap bitmap = null;
                File file = ((FileBinaryResource) resource).getFile();
                if (file.exists() && file.isFile()) {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                }

                Intent intent = new Intent(v.getContext(), GameWebActivity.class);
                // webHasGift falls back to the hasGift field when the current intent lacks the
                // extra; isLands comes from the field, which onNewIntent keeps current.
                intent.putExtra("InetntTitleName", ((GameWebActivity) getActivity()).getIntent().getStringExtra("InetntTitleName"))
                        .putExtra("IntentUrl", ((GameWebActivity) getActivity()).getIntent().getStringExtra("IntentUrl"))
                        .putExtra("webHasGift", ((GameWebActivity) getActivity()).getIntent().getBooleanExtra("webHasGift", ((GameWebActivity) getActivity()).hasGift))
                        .putExtra("webAppId", ((GameWebActivity) getActivity()).getIntent().getStringExtra("webAppId"))
                        .putExtra("backToHome", true)
                        .putExtra("isLands", ((GameWebActivity) getActivity()).isLandscape)
                        .putExtra("IntentIcon", ((GameWebActivity) getActivity()).getIntent().getStringExtra("IntentIcon"));
                if (bitmap != null) {
                    ShortcutHelper.create(v.getContext(),
                            ((GameWebActivity) getActivity()).getIntent().getStringExtra("InetntTitleName"),
                            bitmap,
                            intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds the fragment with its class name as tag and commits allowing state loss, so the
         * commit does not throw after the activity has saved its state.
         */
        public GameCenterDialog showIn(Activity activity) {
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            transaction.add(this, getClass().getName());
            transaction.commitAllowingStateLoss();
            transaction.show(this);
            return this;
        }

        /**
         * Converts dp to px and rounds to nearest by adding 0.5 before truncating; 10 dp at
         * density 2.75 gives 27.5 + 0.5 = 28 px.
         */
        protected int dpToPx(float dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }

        /**
         * The title from the current intent followed by a fixed phrase; a missing title extra
         * becomes the text "null" through string concatenation.
         */
        String getShareText() {
            return ((GameWebActivity) getActivity()).getIntent().getStringExtra("InetntTitleName") + "-好玩不腻，进游戏哥就带你上高速。";
        }
    }

}
