/*
 * Clears the shared static AppConstants.hasPendingUpdate, so no update counts as pending until
 * other code sets the flag again.
 */
package org.welvalor.update;

import com.jalnotra.appmodule.contants.AppConstants;

/**
 * The app's update check, started once a launch: a new launch knows of no pending update until the
 * home screen has asked the server (HomePageActivity sets the flag again when a newer version exists).
 */
public class UpdateChecker {
    public static void check() {
        AppConstants.hasPendingUpdate = false;
    }
}
