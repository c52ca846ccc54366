/*
 * SearchRecordDao_Impl provides these queries, and AppDatabase_Impl creates that implementation
 * once per database.
 */
package com.jalnotra.assistant.data.local;

import com.jalnotra.assistant.bean.SearchRecord;

import java.util.List;

/**
 * Search history in the search_records table; type 1 holds game searches, 2 gift searches.
 */
public interface SearchRecordDao {

    void insert(SearchRecord record);

    void deleteByType(int type);

    List<SearchRecord> findByType(int type);

    SearchRecord findByTextAndType(String text, int type);
}
