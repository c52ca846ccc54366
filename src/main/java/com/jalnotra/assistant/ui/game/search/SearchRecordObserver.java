/*
 * Observer that gives the result fragment a list to show for each Success, Error or Nil Resource
 * it receives.
 */
package com.jalnotra.assistant.ui.game.search;

import java.util.List;

import androidx.lifecycle.Observer;
import app.common.resource.Resource;

public final class SearchRecordObserver<T> implements Observer<T> {
    final SearchResultFragment presenter;

    @Override
    public final void onChanged(T it) {
        Resource resource = (Resource) it;
        if (resource instanceof Resource.Success) {
            this.presenter.showResults( (List) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Error) {
            // Error and Nil both show an empty list, so a failed search looks the same as one with
            // no matches. Other Resource types leave the display untouched.
            this.presenter.showResults(java.util.Collections.emptyList());
        } else if (resource instanceof Resource.Nil) {
            this.presenter.showResults(java.util.Collections.emptyList());
        }
    }

    public SearchRecordObserver(SearchResultFragment presenter) {
        this.presenter = presenter;
    }
}
