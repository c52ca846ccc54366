/*
 * Hands every row operation of the list to a ListLoadCallback that a subclass supplies: creating,
 * binding, typing, counting and recycling rows. The callback is fetched again on each call, not
 * stored, so whatever the chain returns at that moment is used.
 */
package com.jalnotra.appmodule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.adapter.RecyclerAdapter;

/** A list adapter whose rows the screen's list callback makes, counts and binds. */
public abstract class GameListAdapter extends RecyclerAdapter {

    /**
     * The screen's list callback. Screens override one of these names: each asks the next, and
     * the last has none.
     */
    protected ListLoadCallback getLoadCallback() {
        // If a subclass overrides none of the four names, this returns null and every method below
        // throws NullPointerException. Overriding any one of them works, because each earlier name
        // reaches it. Overriding an earlier one bypasses the later ones.
        return getCallback();
    }

    protected ListLoadCallback getCallback() {
        return getListCallback();
    }

    protected ListLoadCallback getListCallback() {
        return getListController();
    }

    protected ListLoadCallback getListController() {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getLoadCallback().onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getLoadCallback().onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getLoadCallback().getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The list asks for the count on every layout, and the value comes straight from the
        // callback, with no copy kept here.
        return getLoadCallback().getItemCount();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        getLoadCallback().onViewRecycled(holder);
    }
}
