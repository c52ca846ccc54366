/*
 * Watches a stream of Resource values for GameIntroFragment: a Success marks the fragment loaded
 * and passes its list to onGamesChanged, and an Error asks the fragment to refresh.
 */
package com.jalnotra.assistant.ui.game.detail;

import app.common.resource.Resource;

import java.util.List;

public final class ListStateObserver<T> implements androidx.lifecycle.Observer<T> {
	final GameIntroFragment owner;

	public ListStateObserver(GameIntroFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged(T value) {
		a(value);
	}

	/**
	 * Any other Resource subtype changes nothing, and a value that is not a Resource fails the
	 * cast.
	 */
	public final void a(T value) {
		Resource resource = (Resource) value;
		if (resource instanceof Resource.Success) {
			GameIntroFragment.setLoaded(this.owner, true);
			GameIntroFragment.onGamesChanged(this.owner, (List) ((Resource.Success) resource).getData());
		} else if (resource instanceof Resource.Error) {
			GameIntroFragment.refreshData(this.owner);
		}

	}
}
