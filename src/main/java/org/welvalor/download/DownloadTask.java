/*
 * Holds one download's id, key, status and byte counts; only the status can change after
 * construction. An id below zero marks a task for a key that was never started, which the key-only
 * constructor produces. Several getters and setters are second names for the same field.
 */
package org.welvalor.download;

/**
 * The state of one download, by its key. Status values are those of the system download manager
 * (1 pending, 2 running, 4 paused, 8 done, 16 failed); a task that was never started is new.
 */
public class DownloadTask {

    /**
     * Negative only for the never-started task; isNew reads this field, not the status.
     */
    private final long id;
    private final String key;
    /**
     * The one mutable field, so a published task's status can be updated in place.
     */
    private int status;
    private final long downloadedBytes;
    private final long totalBytes;

    public DownloadTask(long id, String key, int status, long downloadedBytes, long totalBytes) {
        this.id = id;
        this.key = key;
        this.status = status;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }

    /** A task for a key that has no download yet. */
    public DownloadTask(String key) {
        // Id -1 makes isNew() true; status 0 and zero bytes match none of the listed states.
        this(-1, key, 0, 0, 0);
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the same value as getStatus.
     */
    public int getState() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setState(int state) {
        setStatus(state);
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * Returns the same value as getDownloadedBytes.
     */
    public long getCurrentBytes() {
        return downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public boolean isNew() {
        // new DownloadTask(key) has id -1, so this gives true; a task built with id 0 or more
        // gives false.
        return id < 0;
    }

    public boolean isIdle() {
        return isNew();
    }

    /** The widgets' name for {@link #isNew()}: no download of the key is under way. */
    public boolean isCompleted() {
        return isNew();
    }
}
