/*
 * Declares the download-record operations: look up by package name, insert, list all, and delete
 * or mark complete by URL.
 */
package com.jalnotra.assistant.download.dao;

import java.util.List;

public interface DownloadRecordDao {
    DownloadRecord getByPackageName(String packageName);

    void deleteByDownloadUrl(String downloadUrl);

    void markCompleted(String downloadUrl);

    void insert(DownloadRecord record);

    List<DownloadRecord> getAll();
}
