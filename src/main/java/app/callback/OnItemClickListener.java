/*
 * Adapts View.OnClickListener to a callback that also receives a fixed source id, so one callback
 * object can tell which of several views was clicked.
 */
package app.callback;

import android.view.View;

/**
 * Click listener of a binding: hands the click to the binding with the id of the view it was set on.
 */
public final class OnItemClickListener implements View.OnClickListener {
   final OnItemClickCallback mListener;
   final int mSourceId;

   public OnItemClickListener(OnItemClickCallback listener, int sourceId) {
      mListener = listener;
      mSourceId = sourceId;
   }

   @Override
   public void onClick(View callbackArg_0) {
      mListener._internalCallbackOnItemClick(mSourceId, callbackArg_0);
   }

   public interface OnItemClickCallback {
      void _internalCallbackOnItemClick(int sourceId, View callbackArg_0);
   }
}
