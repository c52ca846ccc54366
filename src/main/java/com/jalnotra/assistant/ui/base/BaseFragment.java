package com.jalnotra.assistant.ui.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadData throws unless a subclass overrides it, so every subclass must override it.
        loadData();
    }

    public void loadData() {
        throw null;
    }
}
