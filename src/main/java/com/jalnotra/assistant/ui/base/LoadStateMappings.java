/*
 * Lookup tables that turn LoadType ordinals into fixed case numbers: FIRST becomes 1, REFRESH 2
 * and MORE 3. Each array is sized from LoadType.values(), so any other constant keeps the default
 * 0.
 */
package com.jalnotra.assistant.ui.base;

import app.common.resource.LoadType;

public final class LoadStateMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[LoadType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[LoadType.FIRST.ordinal()] = 1;
        $EnumSwitchMapping$0[LoadType.REFRESH.ordinal()] = 2;
        $EnumSwitchMapping$0[LoadType.MORE.ordinal()] = 3;
        // The second and third tables are filled exactly like the first.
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
