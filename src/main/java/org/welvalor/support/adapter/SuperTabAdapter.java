/*
 * Subclasses supply the fragments and may override either icon method; the defaults give no icon.
 */
package org.welvalor.support.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A fragment pager adapter that also gives each page's tab icon, as a drawable or a resource id.
 */
public abstract class SuperTabAdapter extends FragmentPagerAdapter {

    public SuperTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public Drawable getPageDrawableIcon(int position) {
        // Null means this page has no drawable icon.
        return null;
    }

    public int getPageIcon(int position) {
        // 0 is never a valid resource id, so it stands for no icon.
        return 0;
    }
}
