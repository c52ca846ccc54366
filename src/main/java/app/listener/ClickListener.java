/*
 * Binds an item position, fixed when the listener is built, to a click handler, and forwards that
 * position with the clicked view to an ItemClickCallback.
 */
package app.listener;

import android.view.View;

/**
 * item项的点击监听器
 */
public final class ClickListener implements View.OnClickListener {
    final ItemClickCallback listener;

    final int position;

    public ClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        public void onItemClick(int position, View view);
    }
}
