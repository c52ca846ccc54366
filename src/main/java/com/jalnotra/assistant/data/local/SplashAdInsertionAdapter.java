package com.jalnotra.assistant.data.local;

import b.q.c_2;
import b.q.g_2;
import b.r.a.f_2;

import com.jalnotra.assistant.bean.SplashAd;

class SplashAdInsertionAdapter extends c_2<SplashAd>
{
  final LoginRecordDao_Impl dao;

  SplashAdInsertionAdapter(LoginRecordDao_Impl dao, g_2 database)
  {
    super(database);
    this.dao = dao;
  }

  @Override
  public String c()
  {
    // INSERT OR REPLACE overwrites a row that clashes on a unique or primary key instead of
    // failing.
    return "INSERT OR REPLACE INTO `splash_ads`(`appid`,`image_url`,`link`,`timestamp`) VALUES (?,?,?,?)";
  }

  @Override
  public void a(f_2 statement, SplashAd ad)
  {
    // Indexes 1 to 4 follow the column list above. Null strings are bound as SQL NULL; the
    // timestamp is always bound as a long.
    if (ad.getAppId() == null)
      statement.a(1);
    else
      statement.a(1, ad.getAppId());
    if (ad.getPic() == null)
      statement.a(2);
    else
      statement.a(2, ad.getPic());
    if (ad.getLink() == null)
      statement.a(3);
    else
      statement.a(3, ad.getLink());
    statement.a(4, ad.getTimestamp());
  }
}
