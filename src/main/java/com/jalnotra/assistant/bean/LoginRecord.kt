/*
 * Immutable record of one login: username, uid, session id and timestamp.
 */
package com.jalnotra.assistant.bean

data class LoginRecord(
        val username: String,
        val uid: String,
        val sessionId: String,
        val timestamp: Long
)
