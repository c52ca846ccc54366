/*
 * Click handler for the QQ service row of ContactUsAct; it hands the activity to
 * ContactActions.openQqSupport and keeps no other state.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

import com.jalnotra.assistant.ui.contact.ContactActions;

// QQ客服
final class ServiceQqClickListener implements View.OnClickListener {
    final ContactUsAct contactUsAct;

    @Override
    public final void onClick(View view) {
        ContactActions.actions.openQqSupport(this.contactUsAct);
    }

    ServiceQqClickListener(ContactUsAct act) {
        this.contactUsAct = act;
    }
}
