/*
 * Single shared instance for opening support contacts: two methods build a VIEW intent for a fixed
 * chat deep link and pass it to SupportActions.openChat, and one passes a fixed number to
 * PhoneDialer.
 */
package com.jalnotra.assistant.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.common.SupportActions;
import app.common.util.PhoneDialer;

public final class ContactActions {
    /**
     * The private constructor makes this field the only way to reach the methods.
     */
    public static final Actions actions = new Actions();

    public static final class Actions {
        private Actions() {}

        public final void openQqChat(Context ctx) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqq://im/chat?chat_type=crm&uin=10000001"));
            // NEW_TASK lets the intent start from a Context that is not an Activity, such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SupportActions.openChat(ctx, intent);
        }

        public final void dialPhone(Context ctx) {
            PhoneDialer.dial(ctx, "000-00000000");
        }

        public final void openQqSupport(Context ctx) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqq://im/chat?chat_type=crm&uin=10000002"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SupportActions.openChat(ctx, intent);
        }
    }
}
