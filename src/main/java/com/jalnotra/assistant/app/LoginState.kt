/*
 * There are two states only; nothing marks a login in progress.
 */
package com.jalnotra.assistant.app

/**
 * What LoginNotifier tells its observers: the user has signed in, or has been signed out.
 */
enum class LoginState {
    LOGGED, LOGOUT
}
