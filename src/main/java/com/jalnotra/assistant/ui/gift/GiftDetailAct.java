/*
 * Shows one gift and hands out its code. Launcher.startDetail opens the screen with the gift's
 * name, id and icon as extras, but only after LoginUtils.requireLogin lets it through. onCreate
 * reads mBinding after super.onCreate, so createContentView must have stored it by then. onCreate
 * then binds a GiftDetailViewModel to the layout, wires three observers and starts loadGift;
 * loadContent repeats that load. The observers reach back through the static showCode,
 * showProgress and hideProgress bridges: loading state goes to setLoading, the progress flag to a
 * loading dialog, and code results to a dialog or a toast.
 */
package com.jalnotra.assistant.ui.gift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.binding.ActGiftDetailBinding;
import app.common.util.FragmentTransitionsKt;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.bean.Gift;
import com.jalnotra.assistant.bean.GiftForSearch;
import com.jalnotra.assistant.ui.base.MultiStateActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftDetailAct extends MultiStateActivity {
    public static final Launcher Companion = new Launcher(null);
    private ActGiftDetailBinding mBinding;
    private String mExtraGiftIcon;
    private String mExtraGiftId;
    private GiftDetailViewModel mViewModel;

    /**
     * These static bridges let the observer classes in this package trigger the dialogs on a given
     * activity.
     */
    public static final void showCode(GiftDetailAct act, String code) {
        act.showCodeDialog(code);
    }

    public static final void showProgress(GiftDetailAct act) {
        act.showLoadingDialog();
    }

    public static final void hideProgress(GiftDetailAct act) {
        // A dialog shown just before (its show still pending) is added first, so that it is found.
        act.getSupportFragmentManager().executePendingTransactions();
        act.hideLoading();
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void startDetail(Activity ctx, Gift gift) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(gift, "gift");
            // When requireLogin returns false, no intent is sent and the method returns without
            // doing anything.
            if (LoginUtils.requireLogin(ctx)) {
                Intent intent = new Intent(ctx, GiftDetailAct.class);
                intent.putExtra("GIFT_NAME", gift.getName());
                intent.putExtra("GIFT_ID", gift.getId());
                intent.putExtra("GIFT_ICON", gift.getIcon());
                ctx.startActivity(intent);
                FragmentTransitionsKt.overrideLeftTransition(ctx);
            }
        }

        /**
         * This overload takes a GiftForSearch instead of a Gift. Both overloads must send the same
         * three keys that onCreate reads.
         */
        public final void startDetail(Activity ctx, GiftForSearch gift) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(gift, "gift");
            if (LoginUtils.requireLogin(ctx)) {
                Intent intent = new Intent(ctx, GiftDetailAct.class);
                intent.putExtra("GIFT_NAME", gift.getName());
                intent.putExtra("GIFT_ID", gift.getId());
                intent.putExtra("GIFT_ICON", gift.getIcon());
                ctx.startActivity(intent);
                FragmentTransitionsKt.overrideLeftTransition(ctx);
            }
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final void showCodeDialog(String code) {
        // With a null tag the dialog cannot be looked up by tag later. Each successful code result
        // adds a new dialog.
        GiftSuccessDialog.Companion.newInstance(code).show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setElevation exists only from API 21 onward. The layout must contain a toolbar view, or
        // the null check throws.
        if (Build.VERSION.SDK_INT >= 21) {
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
            toolbar.setElevation(0.0f);
        }
        // GIFT_ID and GIFT_ICON are required. GIFT_NAME is not checked and is passed to setTitle
        // even when it is null.
        String stringExtra = getIntent().getStringExtra("GIFT_ID");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(KEY_GIFT_ID)");
        this.mExtraGiftId = stringExtra;
        stringExtra = getIntent().getStringExtra("GIFT_ICON");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(KEY_GIFT_ICON)");
        this.mExtraGiftIcon = stringExtra;
        setTitle(getIntent().getStringExtra("GIFT_NAME"));
        // The default provider creates GiftDetailViewModel through its no-argument constructor and
        // keeps it across configuration changes. A rotation reuses the same view model, yet
        // onCreate still calls loadGift again.
        ViewModel model = ViewModelProviders.of(this).get(GiftDetailViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(this).get(T::class.java)");
        this.mViewModel = (GiftDetailViewModel) model;
        ActGiftDetailBinding actGiftDetailBinding = this.mBinding;
        if (actGiftDetailBinding != null) {
            GiftDetailViewModel giftDetailViewModel = this.mViewModel;
            if (giftDetailViewModel != null) {
                // The layout's binding expressions reach the view model through this variable.
                actGiftDetailBinding.setGiftModel(giftDetailViewModel);
                giftDetailViewModel = this.mViewModel;
                if (giftDetailViewModel != null) {
                    // The observers are tied to this activity's lifecycle, so they stop receiving
                    // values once it is destroyed.
                    giftDetailViewModel.getLoading().observe(this, new LoadingObserver<>(this));
                    giftDetailViewModel = this.mViewModel;
                    if (giftDetailViewModel != null) {
                        giftDetailViewModel.getProgress().observe(this, new ToggleObserver<>(this));
                        giftDetailViewModel = this.mViewModel;
                        if (giftDetailViewModel != null) {
                            giftDetailViewModel.getCode().observe(this, new ResultObserver<>(this));
                            giftDetailViewModel = this.mViewModel;
                            if (giftDetailViewModel != null) {
                                String giftIcon = this.mExtraGiftIcon;
                                if (giftIcon != null) {
                                    // The icon is set before loadGift so that it is in place when
                                    // the launched load can read it through getGiftIcon, which
                                    // throws while the icon is unset.
                                    giftDetailViewModel.setGiftIcon(giftIcon);
                                    giftDetailViewModel = this.mViewModel;
                                    if (giftDetailViewModel != null) {
                                        String giftId = this.mExtraGiftId;
                                        if (giftId != null) {
                                            giftDetailViewModel.loadGift(giftId);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mExtraGiftId");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mExtraGiftIcon");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    protected void loadContent() {
        // Reruns the same load that onCreate starts, using the id kept from the intent.
        GiftDetailViewModel giftDetailViewModel = this.mViewModel;
        if (giftDetailViewModel != null) {
            String giftId = this.mExtraGiftId;
            if (giftId != null) {
                giftDetailViewModel.loadGift(giftId);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mExtraGiftId");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    @Override
    @SuppressLint({"InflateParams"})
    protected View createContentView(LayoutInflater inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        ActGiftDetailBinding binding = ActGiftDetailBinding.inflate(inflater);
        Intrinsics.checkExpressionValueIsNotNull(binding, "ActGiftDetailBinding.inflate(inflater)");
        this.mBinding = binding;
        // Lets LiveData used in the layout's expressions update the views while this activity is
        // active.
        binding.setLifecycleOwner(this);
        ActGiftDetailBinding actGiftDetailBinding = this.mBinding;
        if (actGiftDetailBinding != null) {
            View root = actGiftDetailBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "mBinding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    protected void bindContentView(View view) {
        // Nothing to bind here, because onCreate attaches the view model to the binding.
        Intrinsics.checkParameterIsNotNull(view, "view");
    }
}
