/*
 * Rebuilds a DownloadQuery through its protected Parcel constructor; newArray returns an array of
 * nulls of the requested size.
 */
package com.jalnotra.assistant.download;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadQueryCreator implements Parcelable.Creator<DownloadQuery> {
  @Override
  public DownloadQuery createFromParcel(Parcel source) {
    return new DownloadQuery(source);
  }

  @Override
  public DownloadQuery[] newArray(int size) {
    return new DownloadQuery[size];
  }
}
