package com.jalnotra.appmodule.http.bean.campaign;

public class CampaignItem {
}
