package com.jalnotra.appmodule.http.bean.feedback;

public class FeedbackItem {
}
