/*
 * Tables from LoadType ordinal to a case number, FIRST as 1 and MORE as 2, for switches over
 * LoadType in the played-games code; the three arrays hold identical values.
 */
package com.jalnotra.assistant.ui.my.played;

import app.common.resource.LoadType;

public final class PlayedMappings {
    /**
     * One slot per LoadType constant, indexed by ordinal; any constant not assigned below keeps
     * the value 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LoadType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[LoadType.FIRST.ordinal()] = 1;
        $EnumSwitchMapping$0[LoadType.MORE.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[LoadType.values().length];
        $EnumSwitchMapping$1[LoadType.FIRST.ordinal()] = 1;
        $EnumSwitchMapping$1[LoadType.MORE.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[LoadType.values().length];
        $EnumSwitchMapping$2[LoadType.FIRST.ordinal()] = 1;
        $EnumSwitchMapping$2[LoadType.MORE.ordinal()] = 2;
    }
}
