/*
 * Receives the counts CountListenerHub sends; all is always at least downloading.
 */
package com.jalnotra.appmodule.download;

/** Told how many downloads are running and how many tasks (downloads and updates) there are. */
public interface CountChangeListener {
    void onCountChanged(int downloading, int all);
}
