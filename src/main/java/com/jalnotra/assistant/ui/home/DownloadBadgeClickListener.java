/*
 * Click handler for the home screen's download badge. It opens the download manager screen through
 * its launcher, using the fragment's host activity, then clears the badge image and hides the
 * badge. A fragment with no activity throws a NullPointerException before anything is started.
 */
package com.jalnotra.assistant.ui.home;

import android.view.View;
import android.widget.ImageView;

import com.jalnotra.assistant.ui.download.DownloadManagerAct;

import app.common.ViewIds;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

final class DownloadBadgeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        DownloadManagerAct.Launcher companion = DownloadManagerAct.launcher;
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");
        companion.start(fragmentActivity);
        ((ImageView) fragment.requireView().findViewById(ViewIds.download_badge)).setImageDrawable(null);
        ImageView imageView = (ImageView) fragment.requireView().findViewById(ViewIds.download_badge);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "download_badge");
        imageView.setVisibility(View.GONE);
    }

    DownloadBadgeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;
}
