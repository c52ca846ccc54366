/*
 * Deletes one SearchRecord by primary key. bind fills the only placeholder with the record's id,
 * so text, type and timestamp play no part in which row goes.
 */
package com.jalnotra.assistant.data.local;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnotra.assistant.bean.SearchRecord;

class SearchRecordDeletionAdapter extends EntityDeletionOrUpdateAdapter<SearchRecord>
{
  final SearchRecordDao_Impl dao;

  SearchRecordDeletionAdapter(SearchRecordDao_Impl dao, RoomDatabase database)
  {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery()
  {
    return "DELETE FROM `search_records` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, SearchRecord record)
  {
    statement.bindLong(1, record.getId());
  }
}
