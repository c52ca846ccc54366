/*
 * Two lookup tables from FloaterView.Edge ordinals to switch case numbers, each with its own order
 * of TOP, LEFT and RIGHT; any edge left unassigned maps to 0.
 */
package com.jalnotra.assistant.ui.game.play;

public final class FloatingViewEdgeMapping {
	public static final int[] $EnumSwitchMapping$0 = new int[FloaterView.Edge.values().length];
	public static final int[] $EnumSwitchMapping$1;

	static {
		$EnumSwitchMapping$0[FloaterView.Edge.TOP.ordinal()] = 1;
		$EnumSwitchMapping$0[FloaterView.Edge.LEFT.ordinal()] = 2;
		$EnumSwitchMapping$0[FloaterView.Edge.RIGHT.ordinal()] = 3;
		$EnumSwitchMapping$1 = new int[FloaterView.Edge.values().length];
		$EnumSwitchMapping$1[FloaterView.Edge.LEFT.ordinal()] = 1;
		$EnumSwitchMapping$1[FloaterView.Edge.RIGHT.ordinal()] = 2;
		$EnumSwitchMapping$1[FloaterView.Edge.TOP.ordinal()] = 3;
	}
}
