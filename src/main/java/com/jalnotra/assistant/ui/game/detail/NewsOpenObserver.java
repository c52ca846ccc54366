/*
 * Handles a click on a news item by opening its link in WebActivity, started from the activity of
 * the owning GameNewsFragment.
 */
package com.jalnotra.assistant.ui.game.detail;

import androidx.fragment.app.FragmentActivity;

import com.jalnotra.assistant.ui.web.WebActivity;
import com.velsavan.adapter.ItemClickHandler;

import kotlin.jvm.internal.Intrinsics;

final class NewsOpenObserver<T> implements ItemClickHandler<Object> {
    final GameNewsFragment owner;

    @Override
    public final void onChanged(Object it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The clicked item must be a NewsItem, or this cast throws.
        NewsItem newsItem = (NewsItem) it;
        WebActivity.Companion companion = WebActivity.Companion;
        FragmentActivity activity = this.owner.getActivity();
        // If the fragment is not attached to an activity, the click throws a NullPointerException
        // instead of opening anything.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        String link = newsItem.getNews().getLink();
        Intrinsics.checkExpressionValueIsNotNull(link, "newsItem.news.link");
        // mask 4: the third argument takes its default value
        WebActivity.Companion.start$default(companion, activity, link, false, 4, null);
    }

    NewsOpenObserver(GameNewsFragment gameNewsFragment) {
        this.owner = gameNewsFragment;
    }
}
