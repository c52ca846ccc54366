package com.jalnotra.appmodule.model;

/** The model of a running download's row; the row shows its download through its holder. */
public class GameDownloadItemModel {
}
