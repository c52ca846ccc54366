/*
 * Maps LoadType ordinals to case numbers. Table 0 gives FIRST 1, REFRESH 2 and MORE 3, while
 * tables 1 and 2 mark only MORE with 1.
 */
package com.jalnotra.assistant.ui.home;

import app.common.resource.LoadType;

// Switch tables for when-expressions over LoadType.
public final class LoadTypeMappings {
    /**
     * Sized by LoadType.values(), so each constant has a slot; every entry not set below stays 0
     * and matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LoadType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[LoadType.FIRST.ordinal()] = 1;
        $EnumSwitchMapping$0[LoadType.REFRESH.ordinal()] = 2;
        $EnumSwitchMapping$0[LoadType.MORE.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[LoadType.values().length];
        $EnumSwitchMapping$1[LoadType.MORE.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[LoadType.values().length];
        $EnumSwitchMapping$2[LoadType.MORE.ordinal()] = 1;
    }
}
