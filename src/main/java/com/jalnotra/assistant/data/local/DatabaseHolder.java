/*
 * Keeps the single AppDatabase in a static field, built on the application context so no Activity
 * is retained. getDatabase returns null until init has run.
 */
package com.jalnotra.assistant.data.local;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the database; the Application calls init once at start, before any screen reads it.
 */
public final class DatabaseHolder {
    private static AppDatabase database;

    private DatabaseHolder() {
    }

    public static void init(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "assistant.db").build();
    }

    public static AppDatabase getDatabase() {
        return database;
    }
}
