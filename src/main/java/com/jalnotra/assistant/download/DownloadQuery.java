/*
 * Parcelable pair of url and filename that DownloadManager2 passes, in a list, to the service's
 * query call; fromGame and fromRecord fill it from a Game or a DownloadRecord.
 */
package com.jalnotra.assistant.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.download.dao.DownloadRecord;

public class DownloadQuery implements Parcelable {

  /**
   * Android reads the static field named CREATOR to rebuild instances from a Parcel.
   */
  public static final Creator<DownloadQuery> CREATOR = new DownloadQueryCreator();

  private String url;
  private String filename;

  public DownloadQuery() {
  }

  public String getFilename() {
    return filename;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "DownloadQuery{" +
        "url='" + url + '\'' +
        ", filename='" + filename + '\'' +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order, url then filename, must match the read order in the Parcel constructor, or
    // the two values swap.
    dest.writeString(this.url);
    dest.writeString(this.filename);
  }

  public DownloadQuery(String url, String filename) {
    this.url = url;
    this.filename = filename;
  }

  public static DownloadQuery fromGame(Game game) {
    return new DownloadQuery(game.getDownloadUrl(), game.getName());
  }

  public static DownloadQuery fromRecord(DownloadRecord record) {
    return new DownloadQuery(record.getUrl(), record.getFilename());
  }

  protected DownloadQuery(Parcel in) {
    this.url = in.readString();
    this.filename = in.readString();
  }
}
