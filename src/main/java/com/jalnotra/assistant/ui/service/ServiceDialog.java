package com.jalnotra.assistant.ui.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.ViewIds;

import b.j.a.d_2;
import b.j.a.n;

import com.jalnotra.assistant.R;

import java.util.HashMap;

/**
 * Offers two contact choices, one per row, each handled by its own click listener.
 */
public final class ServiceDialog extends d_2 {
    public static final Factory factory = new Factory();
    private HashMap viewCache;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_service, container, false);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Sets the dialog's light alert theme.
        b(1, R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        ((LinearLayout) findCachedViewById(ViewIds.service_qq)).setOnClickListener(new QqClickListener(this));
        ((LinearLayout) findCachedViewById(ViewIds.service_mobile)).setOnClickListener(new MobileClickListener(this));
    }

    public final void show(n fm) {
        // Shows under the fixed tag "ServiceDialog", so lookups by that tag find this dialog.
        super.a(fm, "ServiceDialog");
    }

    @Override
    public void S() {
        super.S();
        // Clears cached views so later lookups query F() again.
        clearFindViewByIdCache();
    }

    /**
     * Caches views by id. When F() returns null, this returns null and caches nothing.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A stored null also counts as a miss, so an id that was not found is looked up again.
        if (view == null) {
            View root = F();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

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
