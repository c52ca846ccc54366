package com.jalnotra.appmodule.adapter;

public class GameListAdapter {
}
