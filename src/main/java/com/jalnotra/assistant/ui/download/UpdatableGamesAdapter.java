/*
 * Game list adapter for updatable games. When a package changes, the matching game is removed from
 * the list, and isUpgradable always returns true.
 */
package com.jalnotra.assistant.ui.download;

import com.jalnotra.assistant.ui.game.ContainedGameAdapter;
import com.jalnotra.assistant.ui.game.GameItem;

public final class UpdatableGamesAdapter extends ContainedGameAdapter {
    public UpdatableGamesAdapter() {
        // default items and flag of the base constructor
        super(null, false);
    }

    @Override
    public void onPackageChanged(String packageName) {
        // A package with no matching game is ignored.
        GameItem item = findGameByPackage(packageName);
        if (item != null) {
            removeItem(item);
        }
    }

    @Override
    public boolean isUpgradable() {
        return true;
    }
}
