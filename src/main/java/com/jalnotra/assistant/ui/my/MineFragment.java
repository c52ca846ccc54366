/*
 * Profile tab that shows a user header (avatar, name, balance, incomes and invite count) above a
 * three-column grid of nine menu entries. It observes LoginNotifier and RefreshNotifier from
 * onCreate until onDestroy: a login redraws the header and reloads user info through
 * MineViewModel, a logout resets the header to placeholders, and a refresh event only reloads.
 * Setup follows the lifecycle order: onCreateView inflates, onViewCreated sets the grid, dividers
 * and click listeners, and onActivityCreated attaches the adapter and view model, then refreshes
 * if the user is already logged in. Menu taps arrive in bind, which puts most entries behind a
 * login check.
 */
package com.jalnotra.assistant.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.app.LoginState;
import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.bean.UserInfo;
import com.jalnotra.assistant.ui.dialog.CustomerServiceDialog;
import com.velsavan.adapter.LoadMoreAdapter;
import com.velsavan.adapter.ItemClickHandler;
import com.velsavan.widget.CircleImageView;

import app.common.ViewIds;
import app.common.prefs.UserPrefs;
import app.install.LoginNotifier;
import app.install.RefreshNotifier;
import app.common.util.ImageViewExtKt;
import app.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MineFragment extends Fragment implements ItemClickHandler<MineMenuItem>, Observer {
    /**
     * Static entry point for classes in the package; it passes the state straight to
     * refreshHeader.
     */
    public static final void applyLoginState(MineFragment fragment, LoginState state) {
        fragment.refreshHeader(state);
    }

    /**
     * Each item's type, 0 through 8, is the key that bind switches on, so the order and type
     * values must stay in step with its cases. Nine items fill exactly three rows of the
     * three-column grid.
     */
    private final List<MineMenuItem> buildMenuItems() {
        List<MineMenuItem> data = new ArrayList<>();
        data.add(new MineMenuItem(R.drawable.ic_user_item_1, R.color.user_item_1, "我的游戏", 0));
        data.add(new MineMenuItem(R.drawable.ic_user_item_2, R.color.user_item_2, "我的钱包", 1));
        data.add(new MineMenuItem(R.drawable.ic_user_item_3, R.color.user_item_3, "我的礼包", 2));
        data.add(new MineMenuItem(R.drawable.ic_user_item_4, R.color.user_item_4, "每日签到", 3));
        data.add(new MineMenuItem(R.drawable.ic_user_item_5, R.color.user_item_5, "我要赚钱", 4));
        data.add(new MineMenuItem(R.drawable.ic_user_item_6, R.color.user_item_6, "邀请好友", 5));
        data.add(new MineMenuItem(R.drawable.ic_user_item_7, R.color.user_item_7, "参与活动", 6));
        data.add(new MineMenuItem(R.drawable.ic_user_item_8, R.color.user_item_8, "我的收藏", 7));
        data.add(new MineMenuItem(R.drawable.ic_user_item_9, R.color.user_item_9, "我的客服", 8));
        return data;
    }

    @Override
    public void onDestroy() {
        // This pairs with the addObserver calls in onCreate; without it the notifiers would keep a
        // reference to the destroyed fragment and keep calling update().
        LoginNotifier.INSTANCE.deleteObserver((Observer)this);
        RefreshNotifier.INSTANCE.deleteObserver((Observer)this);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<MineMenuItem> menus = this.buildMenuItems();
        LoadMoreAdapter adapter = new LoadMoreAdapter(menus);
        // Item taps from the adapter are routed to this fragment's bind method.
        adapter.setBinder((ItemClickHandler)this);
        RecyclerView recyclerView = (RecyclerView)this.findCachedViewById(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(adapter);
        // The view model is scoped to this fragment, so it survives configuration changes together
        // with the fragment.
        ViewModel providedViewModel = ViewModelProviders.of((Fragment)this).get(MineViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(providedViewModel, "ViewModelProviders.of(this).get(T::class.java)");
        this.mViewModel = (MineViewModel)providedViewModel;
        MineViewModel viewModel = this.mViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        // Observation starts before any refresh() below, so the first reload is delivered to
        // UserInfoObserver.
        viewModel.getUserInfo().observe(this, new UserInfoObserver(this));
        // When the user is logged out, nothing here touches the header, and it keeps whatever the
        // layout initially shows.
        if (LoginUtils.isLoggedIn()) {
            this.refreshHeader(LoginState.LOGGED);
            MineViewModel loggedViewModel = this.mViewModel;
            if (loggedViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }

            loggedViewModel.refresh();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is done in onCreate rather than with the view, so it lasts across view
        // recreation until onDestroy.
        LoginNotifier.INSTANCE.addObserver((Observer)this);
        RefreshNotifier.INSTANCE.addObserver((Observer)this);
    }

    @Override
    public void update(Observable o, Object arg) {
        Intrinsics.checkParameterIsNotNull(o, "o");
        // For login events, arg must be a LoginState. A LoginNotifier call with a null arg fails
        // this test, also fails the RefreshNotifier test, and is ignored.
        if (o instanceof LoginNotifier && arg != null) {
            // Any state other than LOGGED is treated as a logout.
            if (((LoginState)arg) == LoginState.LOGGED) {
                Logger.info("MineFragment", "update: 收到登录成功事件消息。");
                this.refreshHeader(LoginState.LOGGED);
                MineViewModel viewModel = this.mViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }

                viewModel.refresh();
            } else {
                Logger.info("MineFragment", "update: 收到登出事件消息。");
                this.refreshHeader(LoginState.LOGOUT);
            }
        } else if (o instanceof RefreshNotifier) {
            Logger.info("MineFragment", "update: 收到余额变动事件消息。");
            MineViewModel viewModel = this.mViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }

            viewModel.refresh();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.frag_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView)this.findCachedViewById(ViewIds.recyclerView);
        // Three columns; with MineMenuItem's span size of 1, each item takes one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        Drawable verticalDivider = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.divider_vertical);
        // Both divider drawables are required; a missing resource throws a NullPointerException
        // during view setup.
        if (verticalDivider == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(verticalDivider, "ContextCompat.getDrawabl…wable.divider_vertical)!!");
        Drawable horizontalDivider = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.divider_horizontal);
        if (horizontalDivider == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(horizontalDivider, "ContextCompat.getDrawabl…ble.divider_horizontal)!!");
        // GridDividerDecoration takes the horizontal divider first and the vertical one second.
        recyclerView.addItemDecoration(new GridDividerDecoration(horizontalDivider, verticalDivider));
        ((CircleImageView)this.findCachedViewById(ViewIds.avatar)).setOnClickListener(new AvatarClickListener(this));
        ((ImageButton)this.findCachedViewById(ViewIds.settings)).setOnClickListener(new SettingsClickListener(this));
        ((LinearLayout)this.findCachedViewById(ViewIds.today_income_layout)).setOnClickListener(new TodayIncomeClickListener(this));
        ((LinearLayout)this.findCachedViewById(ViewIds.invited_friends_layout)).setOnClickListener(new InvitedFriendsClickListener(this));
        ((LinearLayout)this.findCachedViewById(ViewIds.total_income_layout)).setOnClickListener(new TotalIncomeClickListener(this));
        ((Button)this.findCachedViewById(ViewIds.recharge)).setOnClickListener(new RechargeClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("MineFragment", "onActivityResult: requestCode = " + requestCode + ",resultCode = " + resultCode);
        // Only request code 233 with RESULT_OK redraws the header. It draws from stored user data
        // and does not reload through the view model.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            this.refreshHeader(LoginState.LOGGED);
        }

    }

    @Override
    public void bind(MineMenuItem action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        // Cases match the types set in buildMenuItems. Types 0, 1, 2, 3, 5 and 7 run their action
        // only when LoginUtils.requireLogin(activity) returns true. Types 4 and 6 run without a
        // login check, type 8 shows the customer-service dialog, and any other value does nothing.
        switch(action.getType()) {
        case 0: {
            OpenMyGamesAction openAction = (OpenMyGamesAction)(new OpenMyGamesAction(this));
            FragmentActivity activity = this.getActivity();
            // A fragment with no activity throws a NullPointerException here, and the action is
            // not run.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (LoginUtils.requireLogin(activity)) {
                openAction.invoke();
            }
            break;
        }
        case 1: {
            OpenWalletAction openAction = (OpenWalletAction)(new OpenWalletAction(this));
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (LoginUtils.requireLogin(activity)) {
                openAction.invoke();
            }
            break;
        }
        case 2: {
            OpenGiftAction openAction = (OpenGiftAction)(new OpenGiftAction(this));
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (LoginUtils.requireLogin(activity)) {
                openAction.invoke();
            }
            break;
        }
        case 3: {
            OpenSignInAction openAction = (OpenSignInAction)(new OpenSignInAction(this));
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (LoginUtils.requireLogin(activity)) {
                openAction.invoke();
            }
            break;
        }
        case 4:
            (new OpenMakeMoneyAction(this)).invoke();
            break;
        case 5: {
            OpenInviteAction openAction = (OpenInviteAction)(new OpenInviteAction(this));
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (LoginUtils.requireLogin(activity)) {
                openAction.invoke();
            }
            break;
        }
        case 6:
            (new OpenActivitiesAction(this)).invoke();
            break;
        case 7: {
            OpenFavoritesAction openAction = (OpenFavoritesAction)(new OpenFavoritesAction(this));
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (LoginUtils.requireLogin(activity)) {
                openAction.invoke();
            }
            break;
        }
        case 8: {
            // The dialog is shown through the host activity's support FragmentManager, not the
            // fragment's child manager.
            CustomerServiceDialog dialog = CustomerServiceDialog.companion.newInstance();
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "activity!!.supportFragmentManager");
            dialog.show(fragmentManager);
            break;
        }
        default:
            break;
        }

    }

    /**
     * The logged-in branch reads the user from UserPrefs rather than from the view model, so it
     * shows whatever user data was last stored there.
     */
    private final void refreshHeader(LoginState state) {
        if (state == LoginState.LOGGED) {
            UserInfo userInfo = UserPrefs.INSTANCE.getCurrentUser();
            CircleImageView avatarView = (CircleImageView)this.findCachedViewById(ViewIds.avatar);
            Intrinsics.checkExpressionValueIsNotNull(avatarView, "avatar");
            String avatar = userInfo.getAvatar();
            Intrinsics.checkExpressionValueIsNotNull(avatar, "userInfo.avatar");
            ImageViewExtKt.loadImage(avatarView, avatar);
            TextView nicknameView = (TextView)this.findCachedViewById(ViewIds.nickname);
            Intrinsics.checkExpressionValueIsNotNull(nicknameView, "nickname");
            String nickname = userInfo.getNickname();
            // A null or empty nickname falls back to the username; for example, a nickname of ""
            // displays the username.
            boolean nicknameEmpty = nickname == null || nickname.length() == 0;
            nicknameView.setText((CharSequence)(nicknameEmpty ? userInfo.getUsername() : userInfo.getNickname()));
            TextView textView = (TextView)this.findCachedViewById(ViewIds.amount);
            Intrinsics.checkExpressionValueIsNotNull(textView, "amount");
            textView.setText((CharSequence)userInfo.getAmount());
            textView = (TextView)this.findCachedViewById(ViewIds.today_income);
            Intrinsics.checkExpressionValueIsNotNull(textView, "today_income");
            textView.setText((CharSequence)userInfo.getTodayIncome());
            textView = (TextView)this.findCachedViewById(ViewIds.invited_friends);
            Intrinsics.checkExpressionValueIsNotNull(textView, "invited_friends");
            textView.setText((CharSequence)userInfo.getInviteFriends());
            textView = (TextView)this.findCachedViewById(ViewIds.total_income);
            Intrinsics.checkExpressionValueIsNotNull(textView, "total_income");
            textView.setText((CharSequence)userInfo.getTotalIncome());
        } else {
            ((CircleImageView)this.findCachedViewById(ViewIds.avatar)).setImageResource(R.drawable.ic_not_login);
            TextView nicknameView = (TextView)this.findCachedViewById(ViewIds.nickname);
            Intrinsics.checkExpressionValueIsNotNull(nicknameView, "nickname");
            // Logged-out placeholders: the not-logged-in avatar, a "not logged in" label, "0.0"
            // for money fields and "0" for invited friends.
            nicknameView.setText((CharSequence)"未登录");
            TextView textView = (TextView)this.findCachedViewById(ViewIds.amount);
            Intrinsics.checkExpressionValueIsNotNull(textView, "amount");
            textView.setText((CharSequence)"0.0");
            textView = (TextView)this.findCachedViewById(ViewIds.today_income);
            Intrinsics.checkExpressionValueIsNotNull(textView, "today_income");
            textView.setText((CharSequence)"0.0");
            textView = (TextView)this.findCachedViewById(ViewIds.invited_friends);
            Intrinsics.checkExpressionValueIsNotNull(textView, "invited_friends");
            textView.setText((CharSequence)"0");
            textView = (TextView)this.findCachedViewById(ViewIds.total_income);
            Intrinsics.checkExpressionValueIsNotNull(textView, "total_income");
            textView.setText((CharSequence)"0.0");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view, so the cache is cleared and the next view's
        // lookups start fresh.
        this.clearViewCache();
    }
    private HashMap viewCache;
    private MineViewModel mViewModel;
    public MineFragment() {
        super();
    }

    public static final class Companion {
        private Companion() {
        }

        public final MineFragment newInstance() {
            return new MineFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns null when the fragment has no view. An id that is not found is stored as null and
     * searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view;
        if ((view = (View) this.viewCache.get(Integer.valueOf(id))) == null) {
            View root;
            if ((root = this.getView()) == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Shared companion; its newInstance() only constructs a fragment with no arguments.
     */
    public static final MineFragment.Companion companion = new MineFragment.Companion((DefaultConstructorMarker)null);
}
