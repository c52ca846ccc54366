/*
 * Opens the gift list of one game when a row of the gift list is tapped, passing the tapped
 * GiftBox's id, app name and icon to GameGiftListAct's launcher with the fragment's activity.
 */
package com.jalnotra.assistant.ui.gift;

import com.jalnotra.assistant.bean.GiftBox;
import com.velsavan.adapter.ItemClickHandler;

import kotlin.jvm.internal.Intrinsics;

final class ItemClickListener<T> implements ItemClickHandler<Object> {
    final GiftFragment fragment;

    ItemClickListener(GiftFragment giftFragment) {
        this.fragment = giftFragment;
    }

    @Override
    public final void bind(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "it");
        // The adapter hands over items as Object, so a non-GiftBox item fails with
        // ClassCastException here.
        GiftBox giftBox = (GiftBox) obj;
        GameGiftListAct.Launcher launcher = GameGiftListAct.Companion;
        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        // Each of id, appName and icon must be non-null, or its check throws before anything is
        // launched.
        String id = giftBox.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "item.id");
        String appName = giftBox.getAppName();
        Intrinsics.checkExpressionValueIsNotNull(appName, "item.appName");
        String icon = giftBox.getIcon();
        Intrinsics.checkExpressionValueIsNotNull(icon, "item.icon");
        launcher.start(activity, id, appName, icon);
    }
}
