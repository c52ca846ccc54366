/*
 * A subclass of ServiceDialog with no added behaviour, created through getInstance.
 */
package com.jalnotra.assistant.ui.dialog;

import com.jalnotra.assistant.ui.service.ServiceDialog;

/**
 * The dialog behind the home page's fifth function button: the customer service dialog (QQ and
 * phone).
 */
public final class HomeDialog extends ServiceDialog {
    /**
     * Returns a new dialog on every call; nothing is cached.
     */
    public static HomeDialog getInstance() {
        return new HomeDialog();
    }
}
