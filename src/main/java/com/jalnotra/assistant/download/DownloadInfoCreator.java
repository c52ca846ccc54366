package com.jalnotra.assistant.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a DownloadTask2 through its Parcel constructor. newArray returns an array of nulls of
 * the requested size.
 */
final class DownloadInfoCreator implements Parcelable.Creator<DownloadTask2> {
  @Override
  public DownloadTask2 createFromParcel(Parcel source) {
    return new DownloadTask2(source);
  }

  @Override
  public DownloadTask2[] newArray(int size) {
    return new DownloadTask2[size];
  }
}
