/*
 * Stand-in for the Umeng push SDK's message (com.umeng.message.entity.UMessage), which is not
 * served: only the member the older version reads, the custom message's text.
 */
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
