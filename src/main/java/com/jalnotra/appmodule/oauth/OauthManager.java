package com.jalnotra.appmodule.oauth;

public class OauthManager {
}
