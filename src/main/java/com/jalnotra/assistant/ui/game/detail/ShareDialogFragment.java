/*
 * Shows a bottom-sheet panel for sharing an app's page to social platforms or copying its link.
 * Companion.newInstance packs the app id, name and icon into the arguments, onCreate reads them
 * back into fields, and onViewCreated binds one listener to each button. The static shareVia and
 * shareUrlOf methods give other classes access to the private share and getShareUrl. share builds
 * a web card with a title, description and thumbnail and passes it to the Umeng ShareAction, or
 * shows a toast when the target app is missing.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import app.common.ViewIds;
import app.common.prefs.UserPrefs;
import app.common.util.ToastKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalnotra.assistant.R;
import com.jalnotra.assistant.app.LoginUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ShareDialogFragment extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();
    private String appIcon;
    private String appId;
    private String appName;
    /**
     * Maps view ids to views already looked up. findViewCached creates it lazily, and
     * onDestroyView empties it so a new view hierarchy never gets views from the old one.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The three strings are stored under APP_ID, APP_NAME and APP_ICON. onCreate reads the
         * same keys back, so a key renamed here must also be renamed there.
         */
        public final ShareDialogFragment newInstance(String appId, String appName, String appIcon) {
            Intrinsics.checkParameterIsNotNull(appId, "appId");
            Intrinsics.checkParameterIsNotNull(appName, "appName");
            Intrinsics.checkParameterIsNotNull(appIcon, "appIcon");
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("APP_ID", appId);
            bundle.putString("APP_NAME", appName);
            bundle.putString("APP_ICON", appIcon);
            shareDialogFragment.setArguments(bundle);
            return shareDialogFragment;
        }
    }

    public ShareDialogFragment() {
    }

    /**
     * These static bridges let the click listener classes reach the private share and getShareUrl
     * methods.
     */
    public static final void shareVia(ShareDialogFragment fragment, SHARE_MEDIA platform) {
        fragment.share(platform);
    }

    public static final String shareUrlOf(ShareDialogFragment fragment) {
        return fragment.getShareUrl();
    }

    @Override
    @SuppressLint({"PrivateResource"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title bottom-sheet theme is set here in onCreate because the style must be in
        // place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Design_Light_BottomSheetDialog);
        // When arguments exist, each of the three keys must hold a string. The first missing one
        // throws a NullPointerException and leaves the later fields unset. With no arguments
        // bundle at all, all three fields stay null.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                String string = arguments.getString("APP_ID");
                if (string != null) {
                    this.appId = string;
                    arguments = getArguments();
                    if (arguments != null) {
                        string = arguments.getString("APP_NAME");
                        if (string != null) {
                            this.appName = string;
                            arguments = getArguments();
                            if (arguments != null) {
                                string = arguments.getString("APP_ICON");
                                if (string != null) {
                                    this.appIcon = string;
                                    return;
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_game_share_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // This runs after onCreateView, so getView is set and findViewCached can find each button.
        // Each of the six listeners holds this fragment.
        super.onViewCreated(view, savedInstanceState);
        ((LinearLayout) findViewCached(ViewIds.share_wx)).setOnClickListener(new WeixinShareClickListener(this));
        ((LinearLayout) findViewCached(ViewIds.share_wx_circle)).setOnClickListener(new WeixinCircleShareClickListener(this));
        ((LinearLayout) findViewCached(ViewIds.share_sina)).setOnClickListener(new ShareClickListener(this));
        ((LinearLayout) findViewCached(ViewIds.share_qq)).setOnClickListener(new ShareQqClickListener(this));
        ((LinearLayout) findViewCached(ViewIds.share_qzone)).setOnClickListener(new ShareQzoneClickListener(this));
        ((LinearLayout) findViewCached(ViewIds.copy_link)).setOnClickListener(new ShareSaveClickListener(this));
    }

    public final void show(FragmentManager fm) {
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        super.show(fm, null);
    }

    private final void share(SHARE_MEDIA platform) {
        // The Umeng API checks whether the platform's app is installed. Only then is the share
        // built and started, and the sheet dismissed.
        if (UMShareAPI.get(getContext()).isInstall(getActivity(), platform)) {
            // The app name fills the content template, which is used both as the share text and as
            // the web card description.
            String content = getString(R.string.fmt_share_content, this.appName);
            Intrinsics.checkExpressionValueIsNotNull(content, "getString(R.string.fmt_share_content, appName)");
            UMImage image = new UMImage(getContext(), this.appIcon);
            UMWeb web = new UMWeb(getShareUrl());
            web.setTitle(getString(R.string.share_title));
            web.setDescription(content);
            web.setThumb(image);
            ShareAction action = new ShareAction(getActivity()).setPlatform(platform).withText(content).withMedia(web);
            action.share();
            dismiss();
            return;
        }
        // mask 2: the toast duration takes its default value
        ToastKt.showToast$default(this, getUnavailableMessage(platform), 0, 2, null);
    }

    private final String getShareUrl() {
        // Logged-out users share with uid "0". For example, a logged-out user with appId "123"
        // gets the link template filled with ("0", "123").
        String uid = LoginUtils.isLoggedIn() ? UserPrefs.INSTANCE.getUid() : "0";
        String shareUrl = getString(R.string.fmt_share_link, uid, this.appId);
        Intrinsics.checkExpressionValueIsNotNull(shareUrl, "getString(R.string.fmt_share_link, uid, appId)");
        return shareUrl;
    }

    private final String getUnavailableMessage(SHARE_MEDIA platform) {
        // WEIXIN_CIRCLE and WEIXIN share one message and QZONE gets the QQ message. Any platform
        // not listed here, including QQ, falls to the default branch.
        switch (platform) {
            case WEIXIN_CIRCLE:
            case WEIXIN:
                return "微信未安装";
            case QZONE:
                return "QQ未安装";
            case SINA:
                return "新浪微博未安装";
            default:
                return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are dropped once the hierarchy is torn down, so they are not held or reused
        // for the next view.
        clearViewCache();
    }

    /**
     * Checks the cache first, then searches the root view. Returns null without caching anything
     * when the fragment has no view yet or no longer has one.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
