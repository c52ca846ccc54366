/*
 * A list item for a top-three block: it reports item_top_three_game as its view type and exposes
 * three collections that outside code reads and fills. games is the caller's own list, while
 * downloadTasks and the index map start empty and are changed through their getters.
 */
package com.jalnotra.assistant.ui.game.rank;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.download.DownloadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the top three games together with their download tasks, and maps a game key to its index
 * for lookups.
 */
public final class TopThreeGameItem extends com.velsavan.adapter.FeedbackItem {
    private final List<Game> games;
    /**
     * Starts empty and is filled from outside through getDownloadTasks, so it may hold fewer
     * entries than games.
     */
    private final List<DownloadInfo> downloadTasks = new ArrayList<>();
    /**
     * LinkedHashMap keeps keys in insertion order when iterated.
     */
    private final Map<String, Integer> gameIndexMap = new LinkedHashMap<>();

    @Override
    public int getViewType() {
        // The layout id doubles as the view type, so each layout maps to exactly one type.
        return R.layout.item_top_three_game;
    }

    public TopThreeGameItem(List<? extends Game> list) {
        Intrinsics.checkParameterIsNotNull(list, "games");
        // Keeps the caller's list as given, so changes the caller makes later show through here.
        this.games = (List<Game>) list;
    }

    public final List<DownloadInfo> getDownloadTasks() {
        return this.downloadTasks;
    }

    public final List<Game> getGames() {
        return this.games;
    }

    /**
     * The live map is returned, not a copy, so callers write keys and indices straight into this
     * item.
     */
    public final Map<String, Integer> getIndexMap() {
        return this.gameIndexMap;
    }
}
