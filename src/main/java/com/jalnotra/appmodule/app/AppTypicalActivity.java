/*
 * Base activity with the same unusual-start guard as AppMaterialActivity but no push tracking. It
 * reports pause and resume to the Umeng analytics agent instead.
 */
package com.jalnotra.appmodule.app;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.welvalor.support.app.MaterialActivity;

public abstract class AppTypicalActivity<T extends ViewDataBinding> extends MaterialActivity<T> {
    boolean redirecting = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkException returns true by default, so any restored instance, or any process lacking
        // the normal-launch marker, is finished without calling onCreateActvity unless a subclass
        // overrides it.
        if (savedInstanceState != null
                || TextUtils.isEmpty(AppApplication.normalLaunch)) {
            if (checkException()) {
                redirecting = true;
                this.finish();
                return;
            }
        }
        redirecting = false;
        onCreateActvity(savedInstanceState);
    }

    protected boolean checkException() {
        return true;
    }

    protected abstract void onCreateActvity(Bundle savedInstanceState);


    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }


    protected ViewDataBinding inflate(int layoutResId, ViewGroup parent){
        return inflate(layoutResId,parent,false);
    }

    protected ViewDataBinding inflate(int layoutResId, ViewGroup parent, boolean attachToParent){
        // Uses this activity's own inflater; the two-argument form passes false for
        // attachToParent.
        return DataBindingUtil.inflate(LayoutInflater.from(this),layoutResId,parent,attachToParent);
    }

}
