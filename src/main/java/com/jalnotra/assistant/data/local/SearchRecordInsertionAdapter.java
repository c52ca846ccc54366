/*
 * Inserts a SearchRecord. bind fills the four placeholders in the INSERT's column order: id, text,
 * type, timestamp.
 */
package com.jalnotra.assistant.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnotra.assistant.bean.SearchRecord;

class SearchRecordInsertionAdapter extends EntityInsertionAdapter<SearchRecord>
{
  final SearchRecordDao_Impl dao;

  SearchRecordInsertionAdapter(SearchRecordDao_Impl dao, RoomDatabase database)
  {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery()
  {
    // An id of 0 becomes NULL, so SQLite assigns the next rowid.
    return "INSERT OR ABORT INTO `search_records`(`id`,`text`,`type`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, SearchRecord record)
  {
    statement.bindLong(1, record.getId());
    // text is nullable in both the entity and the column, so a null text is stored as NULL.
    if (record.getText() == null)
      statement.bindNull(2);
    else
      statement.bindString(2, record.getText());
    statement.bindLong(3, record.getType());
    statement.bindLong(4, record.getTimestamp());
  }
}
