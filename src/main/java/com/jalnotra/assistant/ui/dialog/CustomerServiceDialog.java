/*
 * Gives the profile page its own subclass of ServiceDialog with no added behaviour, created
 * through companion.newInstance.
 */
package com.jalnotra.assistant.ui.dialog;

import com.jalnotra.assistant.ui.service.ServiceDialog;

/**
 * The customer service dialog (QQ and phone) under the name the profile page uses.
 */
public final class CustomerServiceDialog extends ServiceDialog {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call returns a new dialog; no instance is reused.
         */
        public final CustomerServiceDialog newInstance() {
            return new CustomerServiceDialog();
        }
    }
}
