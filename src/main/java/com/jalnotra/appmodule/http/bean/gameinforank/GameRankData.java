package com.jalnotra.appmodule.http.bean.gameinforank;

public class GameRankData {
}
