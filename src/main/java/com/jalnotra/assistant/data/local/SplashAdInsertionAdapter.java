/*
 * Gives LoginRecordDao_Impl.save its insert SQL and binds a SplashAd's four fields into it.
 */
package com.jalnotra.assistant.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnotra.assistant.bean.SplashAd;

class SplashAdInsertionAdapter extends EntityInsertionAdapter<SplashAd>
{
  final LoginRecordDao_Impl dao;

  SplashAdInsertionAdapter(LoginRecordDao_Impl dao, RoomDatabase database)
  {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery()
  {
    // Placeholders 1 to 4 map to appid, image_url, link and timestamp in that order, matching the
    // bind indexes below and the columns getLatest reads.
    return "INSERT OR REPLACE INTO `splash_ads`(`appid`,`image_url`,`link`,`timestamp`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, SplashAd ad)
  {
    // bindString rejects null, so each string field that may be null is bound with bindNull
    // instead.
    if (ad.getAppId() == null)
      statement.bindNull(1);
    else
      statement.bindString(1, ad.getAppId());
    if (ad.getPic() == null)
      statement.bindNull(2);
    else
      statement.bindString(2, ad.getPic());
    if (ad.getLink() == null)
      statement.bindNull(3);
    else
      statement.bindString(3, ad.getLink());
    statement.bindLong(4, ad.getTimestamp());
  }
}
