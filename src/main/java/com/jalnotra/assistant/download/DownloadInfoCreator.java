package com.jalnotra.assistant.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a DownloadInfo through its Parcel constructor. newArray returns an array of nulls of
 * the requested size.
 */
final class DownloadInfoCreator implements Parcelable.Creator<DownloadInfo> {
  @Override
  public DownloadInfo createFromParcel(Parcel source) {
    return new DownloadInfo(source);
  }

  @Override
  public DownloadInfo[] newArray(int size) {
    return new DownloadInfo[size];
  }
}
