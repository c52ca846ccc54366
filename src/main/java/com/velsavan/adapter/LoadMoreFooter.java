/*
 * Base class for the load-more footer row, which the adapter binds by calling bindFooterState with
 * the current STATE_ value. createDefault returns a new DefaultFooter on each call, and the
 * adapter caches it.
 */
package com.velsavan.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velsavan.adapter.databinding.FooterBinding;

/**
 * 加载更多view
 */
public abstract class LoadMoreFooter extends FeedbackItem {

    public static LoadMoreFooter createDefault(){
        return new DefaultFooter();
    }
    public static class DefaultFooter extends LoadMoreFooter{
        @Override
        protected void bindFooterState(ViewDataBinding binding, int state) {
            // The binding must be a FooterBinding; otherwise this cast throws ClassCastException.
            FooterBinding mBinding = (FooterBinding) binding;
            switch (state) {
                case LoadMoreAdapter.STATE_LOADING:
                // LOADING and REQUESTING look the same: loadingView is shown, messageView is
                // hidden and footerLayout is disabled.
                case LoadMoreAdapter.STATE_REQUESTING:
                    mBinding.loadingView.setVisibility(View.VISIBLE);
                    mBinding.messageView.setVisibility(View.GONE);
                    mBinding.footerLayout.setEnabled(false);
                    break;

                case LoadMoreAdapter.STATE_FAILED:
                    mBinding.loadingView.setVisibility(View.GONE);
                    mBinding.messageView.setText(StringIds.bind_load_fail);
                    mBinding.messageView.setVisibility(View.VISIBLE);
                    // Only the failed state enables footerLayout, which matches the retry tap set
                    // in LoadMoreAdapter.bindFooter.
                    mBinding.footerLayout.setEnabled(true);
                    break;
                case LoadMoreAdapter.STATE_COMPLETED:
                    mBinding.loadingView.setVisibility(View.GONE);
                    mBinding.messageView.setVisibility(View.VISIBLE);
                    mBinding.messageView.setText(StringIds.bind_load_completed);
                    mBinding.footerLayout.setEnabled(false);
                    break;
                // An unknown state leaves the views as the last bind set them.
                default:
                    break;
            }
        }

        @Override
        public int getViewType() {
            // This is also the layout the adapter inflates for this row.
            return LayoutIds.bind_default_footer;
        }
    }

    protected abstract void bindFooterState(ViewDataBinding binding, int state);
}
