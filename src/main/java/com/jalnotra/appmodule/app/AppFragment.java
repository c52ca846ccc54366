/*
 * Base fragment for data-bound screens. It adds shared HTTP result constants and shortcuts that
 * inflate data-binding layouts through the hosting activity's inflater; the two-argument form
 * never attaches to the parent.
 */
package com.jalnotra.appmodule.app;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.welvalor.support.app.UIFragment;

public abstract class AppFragment<T extends ViewDataBinding> extends UIFragment<T> {
    protected final int HTTP_RESULT_OK = 0;
    protected final int HTTP_NEED_LOGIN = 1037;

    protected ViewDataBinding inflate(int layoutResId, ViewGroup parent){
        return inflate(layoutResId,parent,false);
    }

    protected ViewDataBinding inflate(int layoutResId, ViewGroup parent, boolean attachToParent){
        return DataBindingUtil.inflate(LayoutInflater.from(getActivity()),layoutResId,parent,attachToParent);
    }

}
