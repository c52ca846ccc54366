package com.jalnotra.assistant.ui.game.play;

/**
 * Case numbers for two switches over EdgeDirection, each table in its own order. Directions not
 * set here stay 0 and take the default branch.
 */
public final class FloatingViewEdgeMapping {
	public static final int[] $EnumSwitchMapping$0 = new int[FloaterView.EdgeDirection.values().length];
	public static final int[] $EnumSwitchMapping$1;

	static {
		$EnumSwitchMapping$0[FloaterView.EdgeDirection.TOP.ordinal()] = 1;
		$EnumSwitchMapping$0[FloaterView.EdgeDirection.LEFT.ordinal()] = 2;
		$EnumSwitchMapping$0[FloaterView.EdgeDirection.RIGHT.ordinal()] = 3;
		$EnumSwitchMapping$1 = new int[FloaterView.EdgeDirection.values().length];
		$EnumSwitchMapping$1[FloaterView.EdgeDirection.LEFT.ordinal()] = 1;
		$EnumSwitchMapping$1[FloaterView.EdgeDirection.RIGHT.ordinal()] = 2;
		$EnumSwitchMapping$1[FloaterView.EdgeDirection.TOP.ordinal()] = 3;
	}
}
