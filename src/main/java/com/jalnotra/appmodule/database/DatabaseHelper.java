/*
 * Opens a version 1 SQLite file that holds one accounts table, which is created on first open, and
 * reads the saved accounts of one type from it. The reader returns a fresh list, which is empty
 * when nothing matches and never null.
 */
package com.jalnotra.appmodule.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnotra.appmodule.db.SavedAccount;

import java.util.ArrayList;
import java.util.List;

/** The accounts saved on this device (type "0": the app's own, others: a game's), newest first. */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "appmodule.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE accounts (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, user_id TEXT, user_name TEXT,"
                + " account_name TEXT, game_name TEXT, mobile TEXT, password TEXT, session_id TEXT)");
    }

    /**
     * Raising the version number passed above would call this method, which leaves the existing
     * table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<SavedAccount> queryAccounts(String type) {
        List<SavedAccount> accounts = new ArrayList<>();
        // Rows come newest first because _id is AUTOINCREMENT and later inserts get larger ids.
        // Try-with-resources closes the cursor even if a read throws, while the database itself
        // stays with the helper.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT user_id, user_name, account_name, game_name, mobile, password,"
                + " session_id FROM accounts WHERE type = ? ORDER BY _id DESC", new String[]{type})) {
            while (c.moveToNext()) {
                SavedAccount account = new SavedAccount();
                // The indexes 0 to 6 follow the order of the SELECT list, so changing that list
                // means changing these indexes.
                account.setUserId(c.getString(0));
                account.setUserName(c.getString(1));
                account.setAccountName(c.getString(2));
                account.setGameName(c.getString(3));
                account.setMobile(c.getString(4));
                account.setPassword(c.getString(5));
                account.setSessionId(c.getString(6));
                accounts.add(account);
            }
        }
        return accounts;
    }
}
