package com.jalnotra.appmodule.channel;

public class ChannelResolver {
}
