/*
 * Forwards a click on its view to the detail activity's download handler, passing along the
 * activity it was built with.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    final GameDetailAct activity;

    DownloadClickListener(GameDetailAct gameDetailAct) {
        this.activity = gameDetailAct;
    }

    @Override
    public final void onClick(View view) {
        GameDetailAct.invokeDownloadClick(this.activity);
    }
}
