/*
 * Support contact dialog with two rows: one opens a chat and the other calls the hotline, each
 * through a listener that reaches the host activity. Row views come from an id cache that fills on
 * demand and is emptied in onDestroyView, so a recreated view is looked up afresh. Factory creates
 * instances, and show adds the dialog under a fixed tag.
 */
package com.jalnotra.assistant.ui.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.ViewIds;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalnotra.assistant.R;

import java.util.HashMap;

public class ServiceDialog extends DialogFragment {
    public static final Factory factory = new Factory();
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_service, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style value 1 is DialogFragment's STYLE_NO_TITLE, so no title bar is drawn.
        setStyle(1, R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((LinearLayout) findCachedViewById(ViewIds.service_qq)).setOnClickListener(new QqClickListener(this));
        ((LinearLayout) findCachedViewById(ViewIds.service_mobile)).setOnClickListener(new MobileClickListener(this));
    }

    public final void show(FragmentManager fm) {
        // The fixed tag lets callers find the shown dialog with findFragmentByTag.
        super.show(fm, "ServiceDialog");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so later lookups query getView() again.
        clearFindViewByIdCache();
    }

    /**
     * Caches views by id. When getView() returns null, this returns null and caches nothing.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A cached null counts as a miss, so an id that was not found is searched again on every
        // call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Empties the map but keeps it, and does nothing if no lookup has happened yet.
     */
    public void clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Factory {
        private Factory() {}

        public final ServiceDialog create() {
            return new ServiceDialog();
        }
    }
}
