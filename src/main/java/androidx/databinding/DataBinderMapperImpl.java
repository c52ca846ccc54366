/*
 * Picks the binding class for a layout resource id when data binding binds an inflated view. Two
 * mappers are merged: AppMapper answers for this app's layouts, and BindingMapper is asked about
 * the rest. For a single root view, AppMapper reads the root's tag, checks that the tag names the
 * same layout, and builds the matching binding from the component and view. An unknown id gives
 * null. The multi-root, tag and BR-name lookups all return empty answers, so only the single-view
 * path does any work here.
 */
package androidx.databinding;

import android.view.View;

import app.binding.ActFeedbackBindingImpl;
import app.binding.ActGiftDetailBindingImpl;
import app.binding.BannerBinding;
import app.binding.CategoryGameItemBinding;
import app.binding.CategoryItemBindingImpl;
import app.binding.DownloadItemBinding;
import app.binding.EventItemBinding;
import app.binding.FeedbackItemBinding;
import app.binding.GameDetailBinding;
import app.binding.GameItemBinding;
import app.binding.GiftOverviewItemBinding;
import app.binding.GiftItemBindingImpl;
import app.binding.GiftListBindingImpl;
import app.binding.HomeGridBinding;
import app.binding.HomeItemBinding;
import app.binding.IncomeRecordBinding;
import app.binding.InviteAwardBinding;
import app.binding.MyGiftItemBindingImpl;
import app.binding.MyItemBinding;
import app.binding.NewsItemBinding;
import app.binding.PlayerItemBindingImpl;
import app.binding.ProfileBindingImpl;
import app.binding.RankingBindingImpl;
import app.binding.RechargeCardBindingImpl;
import app.binding.ScreenshotItemBinding;
import app.binding.SearchGiftItemBindingImpl;
import app.binding.WalletBindingImpl;
import com.jalnotra.assistant.R;
import com.velsavan.adapter.BindingMapper;

/**
 * The app's data binding mapper, which DataBindingUtil loads by this name. Each layout of the app
 * maps to its binding class; the load-more footer and item holder layouts come from BindingMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Each added mapper is tried for a layout until one returns a binding, so a null from
     * AppMapper passes the layout on to BindingMapper.
     */
    public DataBinderMapperImpl() {
        addMapper(new AppMapper());
        addMapper(new BindingMapper());
    }

    /**
     * Holds no state; every lookup is worked out from its arguments alone.
     */
    static final class AppMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            // The tag is read once before the switch, and every case checks it against its own
            // layout name before any binding is built.
            Object tag = view.getTag();
            // Binding class names often differ from the layout names, e.g. item_game_related
            // builds a GameDetailBinding and item_game_preview builds a ScreenshotItemBinding, so
            // a new layout needs its own case with its own checkTag name.
            switch (layoutId) {
                case R.layout.act_feedback:
                    // A failed check throws instead of returning null, so a mismatched view stops
                    // the bind rather than falling through to BindingMapper.
                    checkTag(tag, "act_feedback");
                    // Each call builds a new binding and keeps no reference to it, so the caller
                    // owns what it gets back.
                    return new ActFeedbackBindingImpl(component, view);
                case R.layout.act_gift_detail:
                    checkTag(tag, "act_gift_detail");
                    return new ActGiftDetailBindingImpl(component, view);
                case R.layout.act_my_gift_list:
                    checkTag(tag, "act_my_gift_list");
                    return new GiftListBindingImpl(component, view);
                case R.layout.act_user_profile:
                    checkTag(tag, "act_user_profile");
                    return new ProfileBindingImpl(component, view);
                case R.layout.item_category_title:
                    checkTag(tag, "item_category_title");
                    return new CategoryItemBindingImpl(component, view);
                case R.layout.item_download_record:
                    checkTag(tag, "item_download_record");
                    return new DownloadItemBinding(component, view);
                case R.layout.item_event:
                    checkTag(tag, "item_event");
                    return new EventItemBinding(component, view);
                case R.layout.item_feedback:
                    checkTag(tag, "item_feedback");
                    return new FeedbackItemBinding(component, view);
                case R.layout.item_game2:
                    checkTag(tag, "item_game2");
                    return new GameItemBinding(component, view);
                case R.layout.item_game_in_category:
                    checkTag(tag, "item_game_in_category");
                    return new CategoryGameItemBinding(component, view);
                case R.layout.item_game_preview:
                    checkTag(tag, "item_game_preview");
                    return new ScreenshotItemBinding(component, view);
                case R.layout.item_game_recommend:
                    checkTag(tag, "item_game_recommend");
                    return new HomeItemBinding(component, view);
                case R.layout.item_game_related:
                    checkTag(tag, "item_game_related");
                    return new GameDetailBinding(component, view);
                case R.layout.item_gift:
                    checkTag(tag, "item_gift");
                    return new GiftItemBindingImpl(component, view);
                case R.layout.item_gift_for_search:
                    checkTag(tag, "item_gift_for_search");
                    return new SearchGiftItemBindingImpl(component, view);
                case R.layout.item_gift_overview:
                    checkTag(tag, "item_gift_overview");
                    return new GiftOverviewItemBinding(component, view);
                case R.layout.item_home_banner:
                    checkTag(tag, "item_home_banner");
                    return new BannerBinding(component, view);
                case R.layout.item_home_function_panel:
                    checkTag(tag, "item_home_function_panel");
                    return new HomeGridBinding(component, view);
                case R.layout.item_income_record:
                    checkTag(tag, "item_income_record");
                    return new IncomeRecordBinding(component, view);
                case R.layout.item_invite_award_record:
                    checkTag(tag, "item_invite_award_record");
                    return new InviteAwardBinding(component, view);
                case R.layout.item_me_action:
                    checkTag(tag, "item_me_action");
                    return new MyItemBinding(component, view);
                case R.layout.item_my_gift:
                    checkTag(tag, "item_my_gift");
                    return new MyGiftItemBindingImpl(component, view);
                case R.layout.item_news:
                    checkTag(tag, "item_news");
                    return new NewsItemBinding(component, view);
                case R.layout.item_player:
                    checkTag(tag, "item_player");
                    return new PlayerItemBindingImpl(component, view);
                case R.layout.item_recharge_card:
                    checkTag(tag, "item_recharge_card");
                    return new RechargeCardBindingImpl(component, view);
                case R.layout.item_top_three_game:
                    checkTag(tag, "item_top_three_game");
                    return new RankingBindingImpl(component, view);
                case R.layout.item_wallet_header:
                    checkTag(tag, "item_wallet_header");
                    return new WalletBindingImpl(component, view);
            }
            // Null reports that this mapper does not know the layout; such a view's tag is never
            // checked.
            return null;
        }

        // The root of each bound layout carries the tag layout/<name>_0; another tag means the
        // view was not inflated from that layout.
        private static void checkTag(Object tag, String layout) {
            // Example for item_gift: a root tagged layout/item_gift_0 passes. An untagged root
            // throws here, and one tagged layout/item_news_0 throws below with both names in the
            // message.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Calling equals on the built string lets a tag of any type be compared; a non-String
            // tag never matches and throws.
            if (!("layout/" + layout + "_0").equals(tag)) {
                throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            // No layout of the app has more than one root.
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            // Every tag gives 0, which is never a valid resource id.
            return 0;
        }

        @Override
        public String convertBrIdToString(int localId) {
            // No BR id is given a name by this mapper.
            return null;
        }
    }
}
