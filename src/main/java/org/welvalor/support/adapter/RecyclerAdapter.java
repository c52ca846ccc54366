package org.welvalor.support.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * A list adapter whose rows may have any holder type.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
