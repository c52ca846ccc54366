/*
 * Click handler for the business row of ContactUsAct; it asks ContactActions to open a QQ chat,
 * passing the activity as context.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

import com.jalnotra.assistant.ui.contact.ContactActions;

// 商务合作
final class BusinessClickListener implements View.OnClickListener {
    final ContactUsAct contactUsAct;

    @Override
    public final void onClick(View view) {
        ContactActions.actions.openQqChat(this.contactUsAct);
    }

    BusinessClickListener(ContactUsAct act) {
        this.contactUsAct = act;
    }

}
