package com.jalnotra.assistant.ui.download;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;

import com.jalnotra.assistant.bean.Game;

import java.util.List;

import kotlinx.coroutines.oa;

public final class UpdatableViewModel extends BaseViewModel {
    /**
     * Kept mutable here and exposed only as LiveData through getGames.
     */
    private final r<Resource<List<Game>>> gamesData = new r<>();

    /**
     * Gives StartUpdatesContinuation write access to the mutable holder.
     */
    public static final r getGamesData(UpdatableViewModel viewModel) {
        return viewModel.gamesData;
    }

    public final oa loadGames() {
        // Each call starts a new loader; results arrive through gamesData.
        return kotlinx.coroutines.e_2.b(this, null, null, new StartUpdatesContinuation(this, null), 3, null);
    }

    public final LiveData<Resource<List<Game>>> getGames() {
        return gamesData;
    }
}
