package com.jalnotra.assistant.ui.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * Drops the views a subclass cached by id; the base keeps none.
     */
    public void clearFindViewByIdCache() {
    }
}
