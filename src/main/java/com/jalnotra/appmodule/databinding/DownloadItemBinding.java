/*
 * Wraps a download item root and looks up no children.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

public class DownloadItemBinding extends PlainBinding {
    public DownloadItemBinding(View root) {
        super(root);
    }
}
