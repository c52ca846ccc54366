/*
 * Routes clicks on the category grid: a category title opens the list of that category's games,
 * and a game cell opens that game's detail screen, both started from the owning categories
 * activity.
 */
package com.jalnotra.assistant.ui.game.category;

import com.jalnotra.assistant.ui.game.detail.GameDetailAct;
import com.velsavan.adapter.ItemClickHandler;

import kotlin.jvm.internal.Intrinsics;

final class CategoryClickHandler<T> implements ItemClickHandler<Object> {
    final GameCategoriesAct activity;

    @Override
    public final void bind(Object it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Items of any other type are ignored.
        if (it instanceof CategoryTitleItem) {
            CategoryGameListAct.Launcher launcher = CategoryGameListAct.launcher;
            GameCategoriesAct act = this.activity;
            String id = ((CategoryTitleItem) it).getCategory().getId();
            Intrinsics.checkExpressionValueIsNotNull(id, "it.category.id");
            String name = ((CategoryTitleItem) it).getCategory().getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "it.category.name");
            // Both the id and the display name are required; the name becomes the list screen's
            // title.
            launcher.start(act, id, name);
        } else if (it instanceof CategoryGameItem) {
            GameDetailAct.Launcher launcher = GameDetailAct.launcher;
            GameCategoriesAct act = this.activity;
            String appId = ((CategoryGameItem) it).getGame().getAppId();
            Intrinsics.checkExpressionValueIsNotNull(appId, "it.game.appId");
            // Mask 4 leaves the third parameter at its default, as in the other game-detail
            // launches.
            GameDetailAct.Launcher.start$default(launcher, act, appId, false, 4, null);
        }
    }

    CategoryClickHandler(GameCategoriesAct activity) {
        this.activity = activity;
    }
}
