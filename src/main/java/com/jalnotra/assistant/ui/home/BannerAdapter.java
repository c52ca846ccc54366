/*
 * Pager adapter that shows one image per banner. createViewHolder inflates the banner layout, and
 * bindViewHolder loads the banner's picture and attaches a click handler bound to that position.
 * Clicks reach the listener given to setListener, which BannerClickListener reads through the
 * static getListener accessor; until a listener is set, clicks do nothing.
 */
package com.jalnotra.assistant.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.util.ImageViewExtKt;
import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Banner;
import com.velsavan.adapter.RecycledPagerAdapter;
import com.velsavan.widget.listener.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BannerAdapter extends RecycledPagerAdapter<BannerAdapter.BannerViewHolder> {
    private final List<Banner> banners;
    /**
     * Null until setListener is called; BannerClickListener checks for null before forwarding.
     */
    private OnItemClickListener listener;

    public static final class BannerViewHolder extends RecycledPagerAdapter.PagerViewHolder {
        private final ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.image);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.image)");
            this.imageView = (ImageView) findViewById;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }

    public BannerAdapter(List<? extends Banner> banners2) {
        Intrinsics.checkParameterIsNotNull(banners2, "banners");
        // Keeps the caller's list reference as is; getCount and bindViewHolder read it directly.
        this.banners = (List<Banner>) banners2;
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }

    @Override
    public BannerViewHolder createViewHolder(ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // attachToRoot is false, so the pager adds the page view itself.
        View inflate = inflater.inflate(R.layout.item_banner, container, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(\n      \u2026      false\n            )");
        return new BannerViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(BannerViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // A fresh listener is set on every bind, so the captured position matches the current page
        // even when a holder is recycled for another one.
        holder.getImageView().setOnClickListener(new BannerClickListener(this, position));
        ImageView imageView = holder.getImageView();
        // position must lie in 0..getCount()-1, or get throws IndexOutOfBoundsException.
        String pic = this.banners.get(position).getPic();
        Intrinsics.checkExpressionValueIsNotNull(pic, "banners[position].pic");
        ImageViewExtKt.loadImage(imageView, pic);
    }

    public final void setListener(OnItemClickListener onItemClickListener) {
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");
        this.listener = onItemClickListener;
    }

    /**
     * Static accessor that lets BannerClickListener read the private listener field.
     */
    public static final OnItemClickListener getListener(BannerAdapter $this) {
        return $this.listener;
    }
}
