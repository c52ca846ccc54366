/*
 * Shows one alert with the code after a label. The positive button copies the code as plain text
 * and confirms with a short toast; the negative button only closes.
 */
package com.jalnotra.appmodule.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/** Shows a claimed gift code; "复制" puts it on the clipboard. */
public class CardDialog {

    public void show(Activity activity, String cardNo) {
        new AlertDialog.Builder(activity).setTitle("领取成功").setMessage("礼包码：" + cardNo)
                .setPositiveButton("复制", (dialog, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // "card" is only the clip's label; the pasted text is cardNo alone, without
                    // the label shown in the message.
                    clipboard.setPrimaryClip(ClipData.newPlainText("card", cardNo));
                    Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton("关闭", null).show();
    }
}
