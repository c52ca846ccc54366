/*
 * Pairs a package name with its version code; toString shows only the name.
 */
package com.jalnotra.assistant.bean

data class InstalledApp (
        val packageName: String,
        val versionCode: Long
) {
    override fun toString(): String {
        return packageName
    }
}
