/*
 * Stateless singleton returned by LayoutManagers.horizontal(); the private constructor keeps
 * INSTANCE the only object.
 */
package com.velsavan.adapter;

public final class HorizontalLayoutDefault implements LayoutManagers.LayoutSpec {
    private HorizontalLayoutDefault() {
    }

    public static final HorizontalLayoutDefault INSTANCE = new HorizontalLayoutDefault();
}
