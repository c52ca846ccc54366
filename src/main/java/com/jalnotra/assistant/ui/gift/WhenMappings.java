/*
 * Maps each LoadType ordinal to a case number, 1, 2 or 3 for FIRST, REFRESH and MORE, so switch
 * case numbers do not depend on the enum's declaration order. The static block fills all three
 * tables the same way, and an ordinal not listed stays 0.
 */
package com.jalnotra.assistant.ui.gift;

import app.common.resource.LoadType;

// Ordinal tables for switches over LoadType.
public final class WhenMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[LoadType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Example: if REFRESH had ordinal 0, $EnumSwitchMapping$0[0] would hold 2.
        $EnumSwitchMapping$0[LoadType.FIRST.ordinal()] = 1;
        $EnumSwitchMapping$0[LoadType.REFRESH.ordinal()] = 2;
        $EnumSwitchMapping$0[LoadType.MORE.ordinal()] = 3;
        $EnumSwitchMapping$1 = new int[LoadType.values().length];
        $EnumSwitchMapping$1[LoadType.FIRST.ordinal()] = 1;
        $EnumSwitchMapping$1[LoadType.REFRESH.ordinal()] = 2;
        $EnumSwitchMapping$1[LoadType.MORE.ordinal()] = 3;
        $EnumSwitchMapping$2 = new int[LoadType.values().length];
        $EnumSwitchMapping$2[LoadType.FIRST.ordinal()] = 1;
        $EnumSwitchMapping$2[LoadType.REFRESH.ordinal()] = 2;
        $EnumSwitchMapping$2[LoadType.MORE.ordinal()] = 3;
    }
}
