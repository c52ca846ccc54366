/*
 * Rebuilds a DownloadRequest through its protected Parcel constructor; newArray returns an array
 * of nulls of the requested size.
 */
package com.jalnotra.assistant.download;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadRequestCreator implements Parcelable.Creator<DownloadRequest> {
  @Override
  public DownloadRequest createFromParcel(Parcel source) {
    return new DownloadRequest(source);
  }

  @Override
  public DownloadRequest[] newArray(int size) {
    return new DownloadRequest[size];
  }
}
