/*
 * Stateless singleton returned by LayoutManagers.linear(); the private constructor keeps INSTANCE
 * the only object.
 */
package com.velsavan.adapter;

public final class LinearLayoutDefault implements LayoutManagers.LayoutSpec {
    private LinearLayoutDefault() {
    }

    public static final LinearLayoutDefault INSTANCE = new LinearLayoutDefault();
}
