/*
 * Holds one download's app id, file name, icon, URL, package name, size, status and modified value
 * as read-only fields. Identity rests on appid alone: equals and hashCode ignore every other
 * field, so two records for the same appid but with different status still match in sets and maps.
 */
package com.jalnotra.assistant.download.dao

class DownloadRecord(
    private val appid: String,
    private val filename: String,
    private val icon: String,
    private val url: String,
    private val packageName: String,
    private val size: String,
    private val status: Int,
    private val modified: Int
) {

    fun getAppid() : String {
        return appid
    }

    fun getFilename() : String {
        return filename
    }

    fun getIcon() : String {
        return icon
    }

    fun getModified() : Int {
        return modified
    }

    fun getPackageName() : String {
        return packageName
    }

    fun getSize() : String {
        return size
    }

    fun getStatus() : Int {
        return status
    }

    fun getUrl(): String {
        return url
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so an instance of any subclass never equals a plain
        // DownloadRecord.
        if (DownloadRecord::class.java != other?.javaClass) return false

        other as DownloadRecord

        if (appid != other.appid) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived from appid only, which keeps it consistent with equals.
        return appid.hashCode()
    }

    override fun toString(): String {
        return "DownloadRecord(appid=$appid, filename=$filename, icon=$icon, url=$url, packageName=$packageName, size=$size, status=$status, modified=$modified)"
    }

}
