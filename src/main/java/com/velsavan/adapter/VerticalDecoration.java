/*
 * Stateless singleton returned by ItemDecorations.vertical(); the private constructor keeps
 * INSTANCE the only object.
 */
package com.velsavan.adapter;

public final class VerticalDecoration implements ItemDecorations.DecorationSpec {
    private VerticalDecoration() {
    }

    public static final VerticalDecoration INSTANCE = new VerticalDecoration();
}
