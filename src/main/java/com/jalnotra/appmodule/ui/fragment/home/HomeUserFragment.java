/*
 * Shows the user's home screen: a header bound to one observable user-info object and a
 * three-column grid of menu tiles. When the fragment first becomes visible it fills the menu list,
 * attaches the adapter and loads the user fields from UserSession. In onResume it registers a
 * preference listener once; each change notification refreshes only the field tied to the changed
 * key. Whenever the session is logged out, the shown values are replaced by a placeholder name and
 * a zero today-income. The nested Navigator routes screens and menu indexes to activities or
 * GameLauncher calls, sending logged-out users to login where a login check exists.
 */
package com.jalnotra.appmodule.ui.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.databinding.AdapterUserSortItemBinding;
import com.jalnotra.appmodule.databinding.FragmentHomeUserBinding;
import com.jalnotra.appmodule.launcher.GameLauncher;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.activity.IncomeActivity;
import com.jalnotra.appmodule.ui.activity.LoginActivity;
import com.jalnotra.appmodule.ui.activity.PayActivity;
import com.jalnotra.appmodule.ui.activity.SettingsActivity;
import com.jalnotra.appmodule.ui.activity.UserCenterActivity;

import org.welvalor.support.adapter.RecyclerAdapter;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.decoration.ColorDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户界面
 */
public class HomeUserFragment extends AppFragment<FragmentHomeUserBinding> {

    /**
     * Filled once by addMenuItems and read by the adapter, so the order of the adds fixes each
     * tile's grid position.
     */
    private List<HomeItem> items = new ArrayList<>();
    /**
     * A single observable instance that every refresh path writes into; its setters notify the
     * binding, so the view updates without rebinding.
     */
    private UserInfo2 userInfo = new UserInfo2();

    /**
     * Created lazily in onResume and registered with UserSession; it is passed to removeListener
     * in onDestroy.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_user;
    }


    @Override
    protected void onFragmentVisible(boolean isFirstTime) {
        super.onFragmentVisible(isFirstTime);
        // The menu is filled before the adapter is attached, so getItemCount already returns 9;
        // with 3 spans that gives 3 full rows.
        if (isFirstTime) {
            addMenuItems();
            ui.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ui.recyclerView.setAdapter(adapter);
            ui.recyclerView.addItemDecoration(new ColorDivider(getActivity(), getResources().getColor(R.color.divider_line_color), 1));
        }
        // addMenuItems has already run refreshUserInfo on the first visit, but this block
        // reapplies the logged-out placeholder on every visit, including later ones.
        if (!UserSession.getInstance(getContext()).isLoggedIn()) {
            userInfo.setName("未登录");
            userInfo.setAvatar(UserSession.getInstance(getContext()).getAvatar());
            userInfo.setTodayIncome("0.0");
            userInfo.setAllIncome(UserSession.getInstance(getContext()).getAllIncome());
            userInfo.setInvitationCount(UserSession.getInstance(getContext()).getInvitationCount());
            userInfo.setCurrentAmount(UserSession.getInstance(getContext()).getCurrentAmount());
            // userInfo is set on the binding only while getItem() returns null; after that,
            // updates reach the view through the observable setters.
            if (ui.getItem() == null) {
                ui.setUserInfo(userInfo);
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from adding a second listener; the empty-key call
        // right after registering forces a full refresh.
        if (prefListener == null) {
            prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    refreshUserInfo(key);
                }
            };
            UserSession.getInstance(getContext()).addListener(prefListener);
            refreshUserInfo("");

        }
    }

    /**
     * Called with an empty key for a full refresh, or with a preference key from the listener to
     * update just that field; the logged-out override and the binding step below run after either
     * path unless a branch returns early.
     */
    private void refreshUserInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            // An empty stored name falls back to the display name, whatever the login state.
            if (TextUtils.isEmpty(UserSession.getInstance(getContext()).getName())) {
                userInfo.setName(UserSession.getInstance(getContext()).getDisplayName());
            } else {
                // A non-empty name while logged out is copied as-is, and the method returns at
                // once: no other field is refreshed, and the logged-out override and binding step
                // are skipped.
                if (!UserSession.getInstance(getContext()).isLoggedIn()) {
                    userInfo.setName(UserSession.getInstance(getContext()).getName());
                    return;
                } else {
                    // For a logged-in user with stored name n and display name d, the header shows
                    // "n(d)".
                    if (!UserSession.getInstance(getContext()).getName().equals("未登录"))//名称为“未登录”时不附加显示名
                        userInfo.setName(UserSession.getInstance(getContext()).getName() + "(" + UserSession.getInstance(getContext()).getDisplayName() + ")");
                    else
                        userInfo.setName(UserSession.getInstance(getContext()).getName());

                }
            }
            userInfo.setAvatar(UserSession.getInstance(getContext()).getAvatar());
            userInfo.setAllIncome(UserSession.getInstance(getContext()).getAllIncome());
            userInfo.setTodayIncome(UserSession.getInstance(getContext()).getTodayIncome());
            userInfo.setInvitationCount(UserSession.getInstance(getContext()).getInvitationCount());
            userInfo.setCurrentAmount(UserSession.getInstance(getContext()).getCurrentAmount());
        } else {
            // Keys other than the six matched here change no field and go straight to the
            // logged-out check.
            if (key.equals("name")) {
                if (TextUtils.isEmpty(UserSession.getInstance(getContext()).getName()))
                    userInfo.setName(UserSession.getInstance(getContext()).getDisplayName());
                else {
                    if (!UserSession.getInstance(getContext()).isLoggedIn()) {
                        userInfo.setName(UserSession.getInstance(getContext()).getName());
                        return;
                    } else {
                        if (!UserSession.getInstance(getContext()).getName().equals("未登录"))
                            userInfo.setName(UserSession.getInstance(getContext()).getName() + "(" + UserSession.getInstance(getContext()).getDisplayName() + ")");
                        else
                            userInfo.setName(UserSession.getInstance(getContext()).getName());
                    }
                }
            } else if (key.equals("avatar"))
                userInfo.setAvatar(UserSession.getInstance(getContext()).getAvatar());
            else if (key.equals("all_income"))
                userInfo.setAllIncome(UserSession.getInstance(getContext()).getAllIncome());
            else if (key.equals("today_income"))
                userInfo.setTodayIncome(UserSession.getInstance(getContext()).getTodayIncome());
            else if (key.equals("invitation_count"))
                userInfo.setInvitationCount(UserSession.getInstance(getContext()).getInvitationCount());
            else if (key.equals("current_amount"))
                userInfo.setCurrentAmount(UserSession.getInstance(getContext()).getCurrentAmount());
        }
        Log.e("TAG", "login:" + (!UserSession.getInstance(getContext()).isLoggedIn()));
        // Applied last so that, whatever the key branch set, a logged-out session shows the
        // placeholder name and "0.0" for today's income, while the other fields still come from
        // the session.
        if (!UserSession.getInstance(getContext()).isLoggedIn()) {
            userInfo.setName("未登录");
            userInfo.setAvatar(UserSession.getInstance(getContext()).getAvatar());
            userInfo.setTodayIncome("0.0");
            userInfo.setAllIncome(UserSession.getInstance(getContext()).getAllIncome());
            userInfo.setInvitationCount(UserSession.getInstance(getContext()).getInvitationCount());
            userInfo.setCurrentAmount(UserSession.getInstance(getContext()).getCurrentAmount());

        }
        // Same rule as in onFragmentVisible: bind only when the binding has no item yet.
        if (ui.getItem() == null) {
            ui.setUserInfo(userInfo);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onResume, so session changes no longer call back into
        // this fragment after it is destroyed.
        UserSession.getInstance(getContext()).removeListener(prefListener);
    }

    /**
     * 填充菜单项并刷新用户信息
     */
    private void addMenuItems() {
        // Nine tiles in a fixed order; the ninth uses a different icon resource but follows the
        // same pattern as the rest.
        HomeItem item1 = HomeItem.create(getActivity(), R.mipmap.ic_user_item_1, R.color.user_item_1, R.string.user_item_1);
        items.add(item1);
        HomeItem item2 = HomeItem.create(getActivity(), R.mipmap.ic_user_item_2, R.color.user_item_2, R.string.user_item_2);
        items.add(item2);
        HomeItem item3 = HomeItem.create(getActivity(), R.mipmap.ic_user_item_3, R.color.user_item_3, R.string.user_item_3);
        items.add(item3);
        HomeItem item4 = HomeItem.create(getActivity(), R.mipmap.ic_user_item_4, R.color.user_item_4, R.string.user_item_4);
        items.add(item4);
        HomeItem item5 = HomeItem.create(getActivity(), R.mipmap.ic_user_item_5, R.color.user_item_5, R.string.user_item_5);
        items.add(item5);
        HomeItem item6 = HomeItem.create(getActivity(), R.mipmap.ic_user_item_6, R.color.user_item_6, R.string.user_item_6);
        items.add(item6);
        HomeItem item7 = HomeItem.create(getActivity(), R.mipmap.ic_user_item_7, R.color.user_item_7, R.string.user_item_7);
        items.add(item7);
        HomeItem item8 = HomeItem.create(getActivity(), R.mipmap.ic_user_item_8, R.color.user_item_8, R.string.user_item_8);
        items.add(item8);
         HomeItem item9 = HomeItem.create(getActivity(), R.mipmap.ic_service_2, R.color.user_item_9, R.string.user_item_9);
        items.add(item9);
        // Fills the header once the tiles exist, so the first display already shows session data.
        refreshUserInfo("");
    }

    /**
     * Copies the three resource ids of the item at this position into the tile's observable;
     * position must be in 0..items.size()-1, which the adapter guarantees by returning
     * items.size() as its count.
     */
    private void bindSortItem(SortItem2 sortItem, int position) {
        sortItem.setPosition(position);
        sortItem.setColor(items.get(position).colorRes);
        sortItem.setTitle(items.get(position).titleRes);
        sortItem.setIcon(items.get(position).iconRes);
    }

    /**
     * The adapter reads the fragment's items list directly; it has a single view type and one
     * binding layout per tile.
     */
    private RecyclerAdapter adapter = new RecyclerAdapter() {

        /**
         * 创建Item的ViewHolder
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            AdapterUserSortItemBinding adapterBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.adapter_user_sort_item, parent, false);
            // The empty anonymous subclass only creates a concrete holder that carries the
            // binding.
            return new BindingViewHolder<AdapterUserSortItemBinding>(adapterBinding) {

            };
        }

        /**
         * 绑定Item数据
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BindingViewHolder) {
                AdapterUserSortItemBinding adapterBinding = ((BindingViewHolder<AdapterUserSortItemBinding>) holder).getBinding();
                // Each holder creates its SortItem2 once and reuses it on every rebind; the
                // setters notify, so a recycled view shows the new tile's values.
                if (adapterBinding.getItem() == null) {
                    adapterBinding.setItem(new SortItem2());
                }
                bindSortItem(adapterBinding.getItem(), position);
            }
        }

        /**
         * Item数量
         */
        @Override
        public int getItemCount() {
            // Tracks the list size, which is 0 before addMenuItems runs and 9 after.
            return items.size();
        }
    };


    /**
     * Static routing helpers that take any Context and hold no fragment state.
     */
    public static class Navigator {
        private static final int MENU_ITEM_0 = 0;
        private static final int MENU_ITEM_1 = 1;
        private static final int MENU_ITEM_2 = 2;
        private static final int MENU_ITEM_3 = 3;
        private static final int MENU_ITEM_4 = 4;
        private static final int MENU_ITEM_5 = 5;
        private static final int MENU_ITEM_6 = 6;
        private static final int MENU_ITEM_7 = 7;
        private static final int MENU_ITEM_8 = 8;
        /**
         * Tab constants are 1-based and openIncome converts them to a 0-based extra.
         */
        public static final int TAB_INCOME = 1;
        public static final int TAB_PAY = 2;
        public static final int TAB_ACCOUNT = 3;

        public static void openSettings(Context context) {
            new com.jalnotra.appmodule.contants.Navigator().start(context, SettingsActivity.class);
        }

        /**
         * Unlike the other helpers, this one uses startWithBackStack, for both the login and the
         * user-center target.
         */
        public static void openUserCenter(Context context) {
            if (!UserSession.getInstance(context).isLoggedIn()) {
                new com.jalnotra.appmodule.contants.Navigator().startWithBackStack(context, LoginActivity.class);
            } else
                new com.jalnotra.appmodule.contants.Navigator().startWithBackStack(context, UserCenterActivity.class);

        }

        public static void openPay(Context context) {
            if (!UserSession.getInstance(context).isLoggedIn()) {
                new com.jalnotra.appmodule.contants.Navigator().start(context, LoginActivity.class);
            } else
                new com.jalnotra.appmodule.contants.Navigator().start(context, PayActivity.class);
        }

        /**
         * The extra is index minus one: passing TAB_PAY (2) puts 1 in "IntentTabIndex", and
         * TAB_INCOME (1) puts 0.
         */
        public static void openIncome(Context context, int index) {
            if (!UserSession.getInstance(context).isLoggedIn()) {
                new com.jalnotra.appmodule.contants.Navigator().start(context, LoginActivity.class);
            } else
                new com.jalnotra.appmodule.contants.Navigator().putExtra("IntentTabIndex", index - 1).start(context, IncomeActivity.class);
        }

        public static void openMenuItem(Context context, int index) {

            // Indexes 0 to 8 each map to one GameLauncher call, matching the nine tiles added by
            // addMenuItems; any other index falls through the switch and does nothing.
            switch (index) {

                case MENU_ITEM_0:
                    GameLauncher.openFeedback(context);//反馈
                    break;

                case MENU_ITEM_1://通知
                    // The notification screen is the only target here that gets an extra boolean
                    // argument.
                    GameLauncher.openNotifications(context, true);
                    break;

                case MENU_ITEM_2://帮助
                    GameLauncher.openHelp(context);
                    break;

                case MENU_ITEM_3://关于
                    GameLauncher.openAbout(context);
                    break;

                case MENU_ITEM_4://客服
                    GameLauncher.openCustomerService(context);
                    break;

                case MENU_ITEM_5://规则
                    GameLauncher.openRules(context);
                    break;

                case MENU_ITEM_6://邀请
                    GameLauncher.openInvite(context);
                    break;

                case MENU_ITEM_7:
                    GameLauncher.openWithdraw(context);
                    break;
                case MENU_ITEM_8:
                    GameLauncher.openHome(context);
                    break;

            }
        }
    }


    /**
     * Holds only the icon, color and title resource ids that bindSortItem copies into a tile.
     */
    private static class HomeItem {
        private int iconRes;
        private int colorRes;
        private int titleRes;

        /**
         * The factory assigns the three ids straight to a new instance; the holder's fields are
         * set nowhere else.
         */
        public static HomeItem create(Context context, int iconRes, int colorRes, int titleRes) {
            HomeItem HomeItem = new HomeItem();
            HomeItem.iconRes = iconRes;
            HomeItem.colorRes = colorRes;
            HomeItem.titleRes = titleRes;
            return HomeItem;
        }
    }

    // notifyPropertyChanged 的参数为生成的 BR 字段 id
    public class SortItem2 extends BaseObservable {
        /**
         * Resource ids for the tile, plus its adapter position; each value is overwritten on every
         * bind.
         */
        private int icon;
        private int color;
        private int title;
        private int position;

        @Bindable
        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
            // Each bindable setter raises a change with its own id, so only the matching binding
            // expression is re-evaluated.
            notifyPropertyChanged(39);
        }

        @Bindable
        public int getColor2() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
            notifyPropertyChanged(12);
        }

        @Bindable
        public int getTitle() {
            return title;
        }

        public void setTitle(int title) {
            this.title = title;
            notifyPropertyChanged(78);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    // notifyPropertyChanged 的参数为生成的 BR 字段 id
    public class UserInfo2 extends BaseObservable {

        /**
         * Every field, counts included, is a String, exactly as returned by the UserSession
         * getters, and all are shown without formatting.
         */
        private String avatar;
        private String name;
        private String allIncome;
        private String todayIncome;
        private String invitationCount;
        private String currentAmount;

        @Bindable
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
            notifyPropertyChanged(4);

        }

        @Bindable
        public String getName() {
            return this.name;
        }

        /**
         * Receives either the placeholder name, the bare name, the display name, or the combined
         * "n(d)" form built in refreshUserInfo.
         */
        public void setName(String name) {
            this.name = name;
            notifyPropertyChanged(54);
        }

        @Bindable
        public String getTodayIncome() {
            return this.todayIncome;
        }

        /**
         * In the logged-out path this is always set to the literal "0.0" rather than the session's
         * stored value.
         */
        public void setTodayIncome(String todayIncome) {
            this.todayIncome = todayIncome;
            notifyPropertyChanged(86);
        }

        @Bindable
        public String getAllIncome() {
            return this.allIncome;
        }

        public void setAllIncome(String allIncome) {
            this.allIncome = allIncome;
            notifyPropertyChanged(1);

        }

        @Bindable
        public String getInvitationCount() {
            return this.invitationCount;
        }

        public void setInvitationCount(String invitationCount) {
            this.invitationCount = invitationCount;
            notifyPropertyChanged(43);
        }

        @Bindable
        public String getCurrentAmount() {
            return currentAmount;
        }

        /**
         * The parameter name differs from the field, but the value is stored unchanged before the
         * notification.
         */
        public void setCurrentAmount(String amount) {
            this.currentAmount = amount;
            notifyPropertyChanged(2);
        }
    }


}
