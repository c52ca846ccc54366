/*
 * Click handler for the service phone row of ContactUsAct; it hands the activity to
 * ContactActions.dialPhone as its context and keeps no other state.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

import com.jalnotra.assistant.ui.contact.ContactActions;

// 客服电话
final class ServicePhoneClickListener implements View.OnClickListener {
    final ContactUsAct contactUsAct;

    @Override
    public final void onClick(View view) {
        ContactActions.actions.dialPhone(this.contactUsAct);
    }

    ServicePhoneClickListener(ContactUsAct act) {
        this.contactUsAct = act;
    }
}
