package com.jalnotra.appmodule.http.bean.gamegifts;

public class GiftsData {
}
