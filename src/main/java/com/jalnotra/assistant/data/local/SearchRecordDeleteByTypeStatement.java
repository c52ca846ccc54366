/*
 * A compiled DELETE, shared across calls, that removes every search record whose type equals the
 * bound value; binding 1 clears all game searches.
 */
package com.jalnotra.assistant.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SearchRecordDeleteByTypeStatement extends SharedSQLiteStatement
{
  final SearchRecordDao_Impl dao;

  SearchRecordDeleteByTypeStatement(SearchRecordDao_Impl dao, RoomDatabase database)
  {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery()
  {
    return "DELETE FROM search_records WHERE type=(?)";
  }
}
