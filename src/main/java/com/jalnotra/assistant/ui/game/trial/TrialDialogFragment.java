/*
 * Dialog fragment that shows a fixed trial layout without a title bar, uses the alert dialog
 * theme, and is built through its companion factory. It holds a view cache map that is emptied
 * when its view is destroyed, so the cached views do not outlive the layout.
 */
package com.jalnotra.assistant.ui.game.trial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotra.assistant.R;

import java.util.HashMap;

public final class TrialDialogFragment extends androidx.fragment.app.DialogFragment {
    public static final TrialDialogFragment.Companion Companion = new TrialDialogFragment.Companion();
    private HashMap viewCache;

    // Creation: untitled dialog using the alert dialog theme
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects a dialog that is created afterwards, so it is called here, before
        // the dialog is built.
        this.setStyle(1, R.style.Theme_AppCompat_Dialog_Alert);
    }

    // Inflates the dialog's content view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment itself attaches the returned view to
        // its dialog.
        return inflater.inflate(R.layout.dialog_trial_dialog, container, false);
    }

    // Called when the view is destroyed
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        // The map can still be null if it was never set, so the clear is guarded.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes no arguments and sets no argument bundle, so every instance shows the same
         * content.
         */
        public final TrialDialogFragment newInstance() {
            return new TrialDialogFragment();
        }
    }
}
