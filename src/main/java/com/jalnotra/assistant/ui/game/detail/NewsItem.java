/*
 * Wraps a News as a list item for the adapter library, with item_news as its view type. The
 * companion maps a list of news into items.
 */
package com.jalnotra.assistant.ui.game.detail;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.News;
import com.velsavan.adapter.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewsItem extends FeedbackItem {
    public static final Companion companion = new Companion(null);
    private final News news;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds one item per entry, in list order. The initial capacity is the list size, because
         * collectionSizeOrDefault falls back to 10 only for non-collections. An empty list gives
         * an empty result.
         */
        public final List<NewsItem> toItems(List<? extends News> list) {
            ArrayList<NewsItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (News newsItem : list) {
                arrayList.add(new NewsItem(newsItem));
            }
            return arrayList;
        }
    }

    public final News getNews() {
        return this.news;
    }

    public NewsItem(News news) {
        this.news = news;
    }

    @Override
    public int getViewType() {
        return R.layout.item_news;
    }
}
