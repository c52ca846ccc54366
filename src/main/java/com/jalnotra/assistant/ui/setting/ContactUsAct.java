/*
 * Shows the contact-us layout and wires its three rows (service phone, business and QQ service) to
 * separate listeners. Each listener hands this activity to a ContactActions call.
 */
package com.jalnotra.assistant.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.base.ToolbarActivity;

import app.common.ViewIds;

import java.util.HashMap;

public final class ContactUsAct extends ToolbarActivity {
    /**
     * View cache used by findView, created lazily on first lookup.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_contact_us);
        RelativeLayout itemView = (RelativeLayout) this.findView(ViewIds.service_phone);
        itemView.setOnClickListener(new ServicePhoneClickListener(this));
        itemView = (RelativeLayout) this.findView(ViewIds.business);
        itemView.setOnClickListener(new BusinessClickListener(this));
        itemView = (RelativeLayout) this.findView(ViewIds.service_qq);
        itemView.setOnClickListener(new ServiceQqClickListener(this));
    }

    /**
     * Looks up each view once per id and keeps it in the map. A null lookup result is stored but
     * treated as a miss, so it is retried.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
