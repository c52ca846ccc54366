/*
 * The observer matches a published task to a listener by comparing the task's key with
 * generalKey(); a listener with a null key gets nothing on refresh.
 */
package org.welvalor.download;

import android.net.Uri;

/**
 * Shows one download: the {@link DownloadObserver} it is added to publishes it the task whose key
 * is its {@link #generalKey()}.
 */
public interface DownloadListener {

    String generalKey();

    Uri downloadURI();

    Uri downloadFileURI();

    void onPublish(DownloadTask task);
}
