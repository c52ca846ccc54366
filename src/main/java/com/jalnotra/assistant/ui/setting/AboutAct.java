/*
 * Builds an about screen that shows a version line and five tappable rows. Four rows share the
 * user's invite link to a social platform through the Umeng share SDK, and one copies that link.
 * onCreate inflates the layout and attaches one listener object per row. The share listeners call
 * back into shareToMedia, and the copy listener calls into getInviteLink, through the static
 * bridge methods at the end, because both targets are private. The invite link is formatted from a
 * string resource with the current user id, so it follows whoever is logged in.
 */
package com.jalnotra.assistant.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.base.ToolbarActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.common.ViewIds;
import app.common.prefs.UserPrefs;
import app.common.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AboutAct extends ToolbarActivity {
    /**
     * Per-id view cache for findView, created on first use.
     */
    private HashMap viewCache;

    /**
     * Fills the invite_share_link resource with the uid held in UserPrefs as its single format
     * argument. The uid is read on every call, so a later login changes the link.
     */
    private final String getInviteLink() {
        String uid = UserPrefs.INSTANCE.getUid();
        String link = getString(R.string.invite_share_link, uid);
        Intrinsics.checkExpressionValueIsNotNull(link, "getString(R.string.invit…link, UserPrefs.getUid())");
        return link;
    }

    /**
     * Shares only when UMShareAPI reports the target app as installed; otherwise it shows a toast
     * and returns. The shared item is a web card built from the invite link, with its title,
     * description and thumbnail logo taken from resources. The same content text is also passed as
     * plain text.
     */
    private final void shareToMedia(SHARE_MEDIA media) {
        UMShareAPI api = UMShareAPI.get(this);
        if (!api.isInstall(this, media)) {
            ToastKt.showToast$default(this, this.getNotInstalledMessage(media), 0, 2, null);
        } else {
            String content = this.getString(R.string.invite_share_content);
            UMImage image = new UMImage(this, this.getString(R.string.invite_share_logo));
            UMWeb web = new UMWeb(this.getInviteLink());
            web.setTitle(this.getString(R.string.invite_share_title));
            web.setDescription(content);
            web.setThumb(image);
            (new ShareAction(this)).setPlatform(media).withText(content).withMedia(web).share();
        }

    }

    /**
     * Maps a platform to its not-installed toast text. WEIXIN and WEIXIN_CIRCLE share one message,
     * QZONE and SINA each have their own, and any other platform gets an empty message.
     */
    private final String getNotInstalledMessage(SHARE_MEDIA platform) {
        String message;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                message = "微信未安装";
                break;
            case QZONE:
                message = "QQ未安装";
                break;
            case SINA:
                message = "新浪微博未安装";
                break;
            default:
                message = "";
        }
        return message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_about);
        TextView versionView = (TextView) this.findView(ViewIds.app_version);
        Intrinsics.checkExpressionValueIsNotNull(versionView, "app_version");
        // The version text is a fixed literal formatted into fmt_app_version.
        versionView.setText(this.getString(R.string.fmt_app_version, "2.1.2"));
        // Each row gets its own listener holding this activity; the itemView local is reused for
        // all five rows.
        LinearLayout itemView = (LinearLayout) this.findView(ViewIds.share_wx);
        itemView.setOnClickListener(new WeixinShareClickListener(this));
        itemView = (LinearLayout) this.findView(ViewIds.share_wx_circle);
        itemView.setOnClickListener(new WeixinCircleShareClickListener(this));
        itemView = (LinearLayout) this.findView(ViewIds.share_sina);
        itemView.setOnClickListener(new SinaShareClickListener(this));
        itemView = (LinearLayout) this.findView(ViewIds.share_qzone);
        itemView.setOnClickListener(new QzoneShareClickListener(this));
        itemView = (LinearLayout) this.findView(ViewIds.copy_link);
        itemView.setOnClickListener(new CopyLinkClickListener(this));
    }

    /**
     * Looks each id up once and keeps the view in a lazily created map, so repeated calls skip
     * findViewById. A null result is stored but reads back as a miss, so that id is searched again
     * on the next call.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static bridge that lets the share listeners in this package reach the private shareToMedia.
     */
    public static final void access$shareToMedia(AboutAct act, SHARE_MEDIA media) {
        act.shareToMedia(media);
    }

    /**
     * Static bridge that lets CopyLinkClickListener reach the private getInviteLink.
     */
    public static final String access$getInviteLink(AboutAct act) {
        return act.getInviteLink();
    }

}
