package com.jalnotra.appmodule.http.bean.user;

public class UserInfo {
}
