package com.jalnotra.appmodule.launcher;

public class GameLauncher {
}
