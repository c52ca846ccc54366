/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which is not served: a plain
 * replacement with only the members the program calls. ShareAction shares a text and a web page
 * to a platform: without the SDK it hands them to the platform's app through the system's share
 * intent (ACTION_SEND, text/plain, aimed at that app's package), if that app takes it. Callers check that the app is
 * installed (UMShareAPI.isInstall) before they share.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(platform.getPackageName());
        if (web != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + "\n") + web.toUrl());
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // If no installed app takes the intent, nothing happens and no result is reported, unlike
        // the SDK, whose ShareAction reports share results to a UMShareListener, which this stub
        // does not take.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
