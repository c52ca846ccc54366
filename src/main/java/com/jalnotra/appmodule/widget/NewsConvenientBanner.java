/*
 * Wraps AppConvenientBanner so that pages and auto-turning are each set up at most once per
 * instance. A second setPages with new data is ignored, a second startTurning does nothing, and
 * stopTurning is empty.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.welvalor.banner.ConvenientBanner;
import org.welvalor.banner.holder.HolderCreator;

public class NewsConvenientBanner extends AppConvenientBanner {
    List dataList = null;
    boolean autoPlayStarted = false;

    public NewsConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsConvenientBanner(Context context) {
        super(context);
    }

    @Override
    public ConvenientBanner setPages(HolderCreator holderCreator, List data) {
        // The first list passed in is kept, and any later call returns this without touching the
        // pages, even if that list is empty.
        if (dataList == null) {
            dataList = data;
            return super.setPages(holderCreator, data);
        }
        return this;
    }

    @Override
    public ConvenientBanner startTurning(long autoTurningTime) {
        if(!autoPlayStarted){
            autoPlayStarted = true;
            return super.startTurning(autoTurningTime);
        } else {
            return this;
        }
    }

    // Turning is never stopped once started.
    @Override
    public void stopTurning() {
    }
}
