/*
 * Collects a title, text and link through chained setters, then hands them to ShareHelper.send.
 * Every field starts as an empty string, so an unset part shares as empty rather than null. Each
 * short name (title, content, url, image, share) just calls the matching long one.
 */
package com.jalnotra.appmodule.share;

import android.content.Context;

/** Shares a game: its title, text and link through the system's share sheet, which takes no picture address. */
public class ShareBuilder {
    /**
     * Kept so show can start the chooser; send adds a new-task flag when this is not an Activity.
     */
    private final Context context;
    private String title = "";
    private String text = "";
    private String url = "";

    public ShareBuilder(Context context) {
        this.context = context;
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder title(String title) {
        return setTitle(title);
    }

    public ShareBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ShareBuilder content(String text) {
        return setText(text);
    }

    public ShareBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareBuilder url(String url) {
        return setUrl(url);
    }

    /** The game's picture: the share sheet has no place for an address, so it is not sent. */
    public ShareBuilder setImageUrl(String imageUrl) {
        return this;
    }

    public ShareBuilder setImage(String imageUrl) {
        return setImageUrl(imageUrl);
    }

    public ShareBuilder image(String imageUrl) {
        return setImageUrl(imageUrl);
    }

    /** Opens the share sheet; the builder can show it again later. */
    public ShareBuilder show() {
        // Reads the current fields on each call, so text changed after one show is used by the
        // next.
        ShareHelper.send(context, title, text, url);
        return this;
    }

    public ShareBuilder share() {
        return show();
    }
}
