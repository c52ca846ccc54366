/*
 * Feeds the header's horizontal last-played strip straight from the fragment's lastPlayGames,
 * reached through the header holder, so it keeps no list of its own.
 * LastPlayHeaderHolder.bindLastPlay notifies it after each bind. Each item shows the game's
 * picture and opens that game when clicked.
 */
package com.jalnotra.appmodule.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.launcher.GameLauncher;

class LastPlayAdapter extends RecyclerView.Adapter {
    final HomeAssistantGameFragment.LastPlayHeaderHolder header;

    LastPlayAdapter(HomeAssistantGameFragment.LastPlayHeaderHolder header) {
        this.header = header;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_last_play,
                        parent,
                        false);
        return new LastPlayItemHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleDraweeView simpleDraweeView =
                (SimpleDraweeView) holder.itemView
                        .findViewById(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(header.fragment
                .lastPlayGames.get(position).getPic());
        // The listener captures the bind-time position and opens whatever entry lastPlayGames
        // holds at that index when clicked.
        simpleDraweeView.setOnClickListener(v->openLastPlayGame(position, v));
    }

    private void openLastPlayGame(int position, View v) {
        GameLauncher.openGame(v.getContext(),
                header.fragment.lastPlayGames.get(position),
                false,
                true);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return header.fragment.lastPlayGames == null ? 0 : header.fragment.lastPlayGames.size();
    }
}
