/*
 * Feedback screen that lists past feedback entries and lets the user send a new one. As a
 * MultiStateActivity it supplies its view in createContentView, wires the list, input and send
 * button in bindContentView, and refetches in loadContent. onCreate gets a FeedbackViewModel,
 * binds it into the layout and subscribes to its loading and result LiveData. The helper objects
 * in this package (text watcher, submit listener and two observers) hold this activity and reach
 * its private fields and state switches through the static accessors at the end. Every field read
 * passes a null check that throws UninitializedPropertyAccessException naming the field, so
 * reading one before it is assigned fails at once.
 */
package com.jalnotra.assistant.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActFeedbackBinding;
import com.jalnotra.assistant.ui.base.MultiStateActivity;
import com.velsavan.adapter.LoadMoreAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackAct extends MultiStateActivity {
    /**
     * Set in createContentView; every later reader depends on that having run first.
     */
    private ActFeedbackBinding mBinding;
    private FeedbackViewModel mViewModel;
    /**
     * Created in bindContentView and exposed to package helpers through access$getMAdapter$p.
     */
    private LoadMoreAdapter mAdapter;

    /**
     * Override hook of MultiStateActivity. Here it only starts the view model's feedback fetch,
     * and the outcome reaches the screen through the LiveData observers registered in onCreate.
     */
    @Override
    protected void loadContent() {
        FeedbackViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        } else {
            viewModel.loadFeedbacks();
        }
    }

    /**
     * Inflates the data-binding layout and stores the binding in mBinding before returning its
     * root view. Every later step reads the binding from that field.
     */
    @Override
    protected View createContentView(LayoutInflater inflater) {
        ActFeedbackBinding inflated = ActFeedbackBinding.inflate(inflater);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "ActFeedbackBinding.inflate(inflater)");
        this.mBinding = inflated;
        // Re-read from the field just assigned a non-null value, so the throw branch is not taken
        // here.
        ActFeedbackBinding binding = this.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        } else {
            View view = binding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(view, "mBinding.root");
            return view;
        }
    }

    /**
     * Sets up a vertical linear list with a new LoadMoreAdapter. FeedbackTextWatcher enables the
     * send button only while the input has text, and send clicks go to FeedbackSubmitListener.
     */
    @Override
    protected void bindContentView(View view) {
        ActFeedbackBinding binding = this.mBinding;
        RecyclerView recyclerView;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        } else {
            recyclerView = binding.recyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mBinding.recyclerView");
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter must exist before it is attached below; reading mAdapter earlier would
            // throw.
            this.mAdapter = new LoadMoreAdapter(null);
            binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            } else {
                recyclerView = binding.recyclerView;
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mBinding.recyclerView");
                LoadMoreAdapter adapter = this.mAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                } else {
                    recyclerView.setAdapter(adapter);
                    binding = this.mBinding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    } else {
                        EditText inputView = binding.input;
                        // For example, typing one character enables send and deleting it disables
                        // send again.
                        inputView.addTextChangedListener(new FeedbackTextWatcher(this));
                        binding = this.mBinding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        } else {
                            TextView sendView = binding.send;
                            sendView.setOnClickListener(new FeedbackSubmitListener(this));
                        }
                    }
                }
            }
        }
    }

    /**
     * The view model is fetched and stored before it is bound into the layout and observed. Each
     * later step reads it back from the field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders returns the same instance for this activity across configuration
        // changes.
        ViewModel model = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(this).get(T::class.java)");
        this.mViewModel = (FeedbackViewModel) model;
        ViewDataBinding dataBinding = this.mBinding;
        if (dataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        } else {
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            dataBinding.setLifecycleOwner(this);
            ActFeedbackBinding binding = this.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            } else {
                FeedbackViewModel viewModel = this.mViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                } else {
                    binding.setViewModel(viewModel);
                    viewModel = this.mViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    } else {
                        // True switches to the content state and false to the error state; see
                        // FeedbackLoadingObserver.
                        viewModel.getLoading().observe(this, new FeedbackLoadingObserver(this));
                        viewModel = this.mViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                            throw null;
                        } else {
                            // A true result clears the input and drops its focus.
                            viewModel.getResult().observe(this, new FeedbackClearObserver(this));
                            viewModel = this.mViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                throw null;
                            } else {
                                // Starts the first fetch right after the observers are in place,
                                // so its results are not missed.
                                viewModel.loadFeedbacks();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Static accessors let the helper classes in this package read the private fields; each throws
     * the same uninitialized-property error as the inline checks.
     */
    public static final LoadMoreAdapter access$getMAdapter$p(FeedbackAct act) {
        LoadMoreAdapter adapter = act.mAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        } else {
            return adapter;
        }
    }

    public static final ActFeedbackBinding access$getMBinding$p(FeedbackAct act) {
        ActFeedbackBinding binding = act.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        } else {
            return binding;
        }
    }

    public static final FeedbackViewModel access$getMViewModel$p(FeedbackAct act) {
        FeedbackViewModel viewModel = act.mViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        } else {
            return viewModel;
        }
    }

    /**
     * Exposes the base-class state switches to FeedbackLoadingObserver.
     */
    public static final void access$showContent(FeedbackAct act) {
        act.showContent();
    }

    public static final void access$showError(FeedbackAct act) {
        act.showError();
    }

}
