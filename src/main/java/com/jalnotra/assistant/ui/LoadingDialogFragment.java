/*
 * Provides a no-title dialog fragment that inflates the loading layout and reports its dismissal
 * to the hosting activity when that activity implements Callback. Callers create it through
 * Companion.newInstance, show it with show(fm) under a fixed tag, and close it with dismissDialog.
 */
package com.jalnotra.assistant.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalnotra.assistant.R;

/**
 * The spinner a LoadingActivity shows while it waits; the activity hears when it is dismissed.
 */
public final class LoadingDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    /**
     * Every instance is added to the fragment manager under this same tag.
     */
    private static final String TAG = "LOAD_INDICATE_DIALOG";

    public interface Callback {
        void onDismiss(DialogInterface dialog);
    }

    public static final class Companion {
        private Companion() {
        }

        public final LoadingDialogFragment newInstance() {
            return new LoadingDialogFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    public final void show(FragmentManager fm) {
        show(fm, TAG);
    }

    public final void dismissDialog() {
        // Allowing state loss lets the dialog close even after the activity has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // An activity that does not implement Callback is simply not told.
        if (getActivity() instanceof Callback) {
            ((Callback) getActivity()).onDismiss(dialog);
        }
    }
}
