/*
 * Callback type that LoadMoreAdapter hands to each item binding as its listener variable.
 */
package com.velsavan.adapter;

public interface ItemClickHandler<T> {
    void bind(T item);
}
