/*
 * Forwards the confirm button's click to UpdateDialog.onPositiveClick for the dialog it was
 * created with.
 */
package app.update;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    @Override
    public final void onClick(View it) {
        UpdateDialog.onPositiveClick(this.dialog);
    }

    PositiveClickListener(UpdateDialog $receiver) {
        this.dialog = $receiver;
    }
}
