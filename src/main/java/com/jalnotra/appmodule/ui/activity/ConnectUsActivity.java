/*
 * Shows a static contact page. ContactIntents provides handlers that open the dialer with a fixed
 * number, or open an mqq chat URI for one of two fixed accounts. Each handler wraps startActivity
 * in try/catch, so a device with no app for the intent only logs the exception.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ConnectUsBinding;

public class ConnectUsActivity extends AppMaterialActivity<ConnectUsBinding> {
    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_connect_us);
    }

    public static class ContactIntents {
        public static void dialPhone(Context context) {
            try {
                // ACTION_DIAL only puts the number in the dialer; the user still places the call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:01000000000"));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public static void openQqServiceChat(Context context) {
            try {
                String qq = "100000002";
                // Builds the chat URI by appending the account number to the uin parameter.
                String qqChatUrl = "mqq://im/chat?chat_type=crm&uin="+qq;
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqChatUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public static void openQqCrmChat(Context context) {
            try {
                String qq = "100000001";
                // The same as openQqServiceChat except for the account number; both use
                // chat_type=crm.
                String qqChatUrl = "mqq://im/chat?chat_type=crm&uin="+qq;
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqChatUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
