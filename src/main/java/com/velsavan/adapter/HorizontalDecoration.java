/*
 * Stateless singleton returned by ItemDecorations.horizontal(); the private constructor keeps
 * INSTANCE the only object.
 */
package com.velsavan.adapter;

public final class HorizontalDecoration implements ItemDecorations.DecorationSpec {

    private HorizontalDecoration() {
    }

    public static final HorizontalDecoration INSTANCE = new HorizontalDecoration();
}
