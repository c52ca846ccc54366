package com.jalnotra.appmodule.user;

public class UserSession {
}
