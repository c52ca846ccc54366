/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which is not served: a plain
 * replacement with only the members the program calls. UMImage is a picture given by its URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
