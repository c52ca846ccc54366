/*
 * Adds nothing to ConvenientBanner: both constructors pass straight through. rawtypes warnings are
 * silenced because it extends ConvenientBanner without a type argument.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.welvalor.banner.ConvenientBanner;

/** The app's page-turning banner; its pages may be any bean. */
@SuppressWarnings("rawtypes")
public class AppConvenientBanner extends ConvenientBanner {

    public AppConvenientBanner(Context context) {
        super(context);
    }

    public AppConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
