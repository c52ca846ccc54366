/*
 * Holds one download's position, length, path and status, and is the element type of
 * IDownloadManager.query's result. A caller in another process gets entries rebuilt from a parcel,
 * so it must not rely on path.
 */
package com.jalnotra.assistant.download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadInfo implements Parcelable {

  /**
   * IDownloadManager's Proxy rebuilds query results through this CREATOR.
   */
  public static final Creator<DownloadInfo> CREATOR = new DownloadInfoCreator();

  private long position;
  private long length;

  private String path;
  private int status;

  /**
   * Leaves path null and the numbers at zero.
   */
  public DownloadInfo() {
  }

  public void setPosition(long position) {
    this.position = position;
  }

  public void setLength(long length) {
    this.length = length;
  }

  public String getPath() {
    return path;
  }

  public int getStatus() {
    return status;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return "DownloadInfo{" +
        "position=" + position +
        ", length=" + length +
        ", path='" + path + '\'' +
        ", status=" + status +
        '}';
  }

  @Override
  public int describeContents() {
    // Zero, since the parcel carries no file descriptors.
    return 0;
  }

  /**
   * Only position, length and status are written. path is not, so a copy read from a Parcel has a
   * null path.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.position);
    dest.writeLong(this.length);
    dest.writeInt(this.status);
  }

  /**
   * Reads must follow the exact order of writeToParcel: position, length, status.
   */
  protected DownloadInfo(Parcel in) {
    this.position = in.readLong();
    this.length = in.readLong();
    this.status = in.readInt();
  }
}
