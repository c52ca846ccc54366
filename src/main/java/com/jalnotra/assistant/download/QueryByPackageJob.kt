/*
 * On invoke, returns whatever the record DAO gives for the package name.
 */
package com.jalnotra.assistant.download

import com.jalnotra.assistant.data.local.DatabaseHolder

class QueryByPackageJob(private val packageName: String) {
    operator fun invoke() = DatabaseHolder.getDatabase().recordDao().getByPackageName(packageName)
}
