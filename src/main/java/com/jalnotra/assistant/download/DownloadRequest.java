/*
 * Parcelable bundle of six strings describing one download: appid, url, filename, icon,
 * packageName and fileSize. It is filled from a Game, from a DownloadRecord, or field by field.
 * DownloadManager2.enqueue sends it to DownloadService as an Intent extra, and
 * DownloadRecordsRepository.toRecord turns it into a DownloadRecord.
 */
package com.jalnotra.assistant.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.download.dao.DownloadRecord;

public class DownloadRequest implements Parcelable {

    /**
     * No field is validated; any may be null, including fileSize, which is kept as text rather
     * than a number.
     */
    private String appid;
    private String url;
    private String filename;
    private String icon;
    private String packageName;
    private String fileSize;

    public DownloadRequest() {
    }

    public String getAppid() {
        return appid;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFilename() {
        return filename;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "DownloadRequest{" +
                "appid='" + appid + '\'' +
                ", url='" + url + '\'' +
                ", filename='" + filename + '\'' +
                ", icon='" + icon + '\'' +
                ", packageName='" + packageName + '\'' +
                ", fileSize='" + fileSize + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; reordering one
        // side shifts every later value into the wrong field without any error.
        dest.writeString(this.appid);
        dest.writeString(this.url);
        dest.writeString(this.filename);
        dest.writeString(this.icon);
        dest.writeString(this.packageName);
        dest.writeString(this.fileSize);
    }

    /**
     * Leaves appid, icon, packageName and fileSize null, which toRecord rejects.
     */
    public DownloadRequest(String url, String filename) {
        this.url = url;
        this.filename = filename;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The game's name becomes the filename, and its size string becomes fileSize.
     */
    public static DownloadRequest fromGame(Game game) {

        DownloadRequest request = new DownloadRequest();

        request.setAppid(game.getAppId());
        request.setUrl(game.getDownloadUrl());
        request.setFilename(game.getName());
        request.setIcon(game.getIcon());
        request.setFileSize(game.getSize());
        request.setPackageName(game.getPackageName());

        return request;
    }

    /**
     * Copies the same six fields out of a DownloadRecord, with getSize feeding fileSize.
     */
    public static DownloadRequest fromRecord(DownloadRecord record) {

        DownloadRequest request = new DownloadRequest();

        request.setAppid(record.getAppid());
        request.setUrl(record.getUrl());
        request.setFilename(record.getFilename());
        request.setIcon(record.getIcon());
        request.setFileSize(record.getSize());
        request.setPackageName(record.getPackageName());

        return request;
    }

    /**
     * Called by DownloadRequestCreator.createFromParcel.
     */
    protected DownloadRequest(Parcel in) {
        this.appid = in.readString();
        this.url = in.readString();
        this.filename = in.readString();
        this.icon = in.readString();
        this.packageName = in.readString();
        this.fileSize = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this CREATOR field.
     */
    public static final Creator<DownloadRequest> CREATOR = new DownloadRequestCreator();
}
