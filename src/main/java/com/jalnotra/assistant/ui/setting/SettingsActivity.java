/*
 * Settings screen with rows for FAQ, feedback, contact, about and update check. onCreate inflates
 * the layout, attaches a listener to each row, and labels the update row when AppContext reports a
 * newer version. It then creates an UpdateViewModel and observes its result with VersionObserver.
 * The update-check listener reaches that view model through access$getMViewModel$p, which throws
 * until onCreate has stored it.
 */
package com.jalnotra.assistant.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.base.ToolbarActivity;
import com.velsavan.widget.LineControllerView;

import app.common.AppContext;
import app.common.ViewIds;
import app.update.UpdateViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SettingsActivity extends ToolbarActivity {
    public static final SettingsActivity.Companion Companion = new SettingsActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Assigned near the end of onCreate, after the row listeners are attached.
     */
    private UpdateViewModel mViewModel;
    /**
     * Per-id view cache for findView, created lazily.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_settings);
        LineControllerView itemView = (LineControllerView) this.findView(ViewIds.faq);
        itemView.setOnClickListener(new FaqClickListener(this));
        itemView = (LineControllerView) this.findView(ViewIds.feedback);
        itemView.setOnClickListener(new FeedbackClickListener(this));
        itemView = (LineControllerView) this.findView(ViewIds.contact);
        itemView.setOnClickListener(new ContactUsClickListener(this));
        itemView = (LineControllerView) this.findView(ViewIds.about);
        itemView.setOnClickListener(new AboutClickListener(this));
        // Changes only the label; the click handler below is attached whether or not a new version
        // is known.
        if (AppContext.hasNewVersion()) {
            itemView = (LineControllerView) this.findView(ViewIds.check_update);
            itemView.setSecondaryText("新版本");
        }

        itemView = (LineControllerView) this.findView(ViewIds.check_update);
        itemView.setOnClickListener(new CheckUpdateClickListener(this));
        // ViewModelProviders keeps one UpdateViewModel for this activity across configuration
        // changes.
        ViewModel model = ViewModelProviders.of(this).get(UpdateViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(this).get(T::class.java)");
        this.mViewModel = (UpdateViewModel) model;
        UpdateViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        } else {
            // VersionObserver turns each checkUpdate result into an error toast, an update dialog
            // or an up-to-date toast.
            viewModel.getResult().observe(this, new VersionObserver(this));
        }
    }

    /**
     * Same per-id cache as the other activities here: filled on the first lookup, with a stored
     * null read back as a miss and retried.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static accessor used by CheckUpdateClickListener; it throws the uninitialized-property error
     * if called before onCreate assigns mViewModel.
     */
    public static final UpdateViewModel access$getMViewModel$p(SettingsActivity activity) {
        UpdateViewModel viewModel = activity.mViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        } else {
            return viewModel;
        }
    }

    /**
     * Holds no members; only its static instance exists.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
