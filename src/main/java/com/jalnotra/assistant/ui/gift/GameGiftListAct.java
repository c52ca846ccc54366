/*
 * Shows the gift packs of one game. Launcher.start packs the game id, name and icon into intent
 * extras. onCreate reads them back, titles the screen with the name and, on first creation only,
 * puts a GiftListFragment built from the id and icon into the container. The fragment reads the id
 * from its arguments to build a GameGiftViewModel through GameGiftViewModelFactory, whose
 * callAsync asks the API service for the game's gift packs. mapItems then stamps the game icon
 * onto every Gift and wraps each one in a GiftItem, and tapping an item opens GiftDetailAct.
 */
package com.jalnotra.assistant.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.FragmentTransitionsKt;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.bean.Gift;
import com.jalnotra.assistant.data.api.ApiResponse;
import com.jalnotra.assistant.data.api.ApiServiceHolder;
import com.jalnotra.assistant.ui.base.ListViewModel;
import com.jalnotra.assistant.ui.base.RefreshableListFragment;
import com.jalnotra.assistant.ui.base.ToolbarActivity;
import com.velsavan.adapter.FeedbackItem;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Deferred;

public final class GameGiftListAct extends ToolbarActivity {
    @Keep
    public static final class GameGiftViewModel extends ListViewModel<Gift> {
        private final String gameId;

        public GameGiftViewModel(String gameId) {
            Intrinsics.checkParameterIsNotNull(gameId, "gameId");
            this.gameId = gameId;
        }

        @Override
        public Deferred<ApiResponse<List<Gift>>> callAsync(int i) {
            String uid;
            if (LoginUtils.isLoggedIn()) {
                uid = LoginUtils.getUid();
            } else {
                uid = null;
            }
            return ApiServiceHolder.getApiService().giftPacks(this.gameId, uid);
        }
    }

    public static final class GiftListFragment extends RefreshableListFragment<Gift> {
        /**
         * newInstance is the way to build this fragment with the arguments that mapItems and
         * createViewModel later read back.
         */
        public static final Factory Companion = new Factory(null);
        /**
         * Lazily created map from view id to found View. findCachedViewById fills it and
         * onDestroyView empties it.
         */
        private HashMap viewCache;

        public static final class Factory {
            private Factory() {
            }

            public final GiftListFragment newInstance(String gameId, String icon) {
                Intrinsics.checkParameterIsNotNull(gameId, "gameId");
                Intrinsics.checkParameterIsNotNull(icon, "icon");
                GiftListFragment giftListFragment = new GiftListFragment();
                // These two keys must match the ones read in mapItems and createViewModel. If
                // either is missing there, those methods throw a NullPointerException.
                giftListFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("GAME_ID", gameId), TuplesKt.to("GAME_ICON", icon)));
                return giftListFragment;
            }

            /**
             * Only used to create the static Companion instance; the marker is ignored.
             */
            public Factory(DefaultConstructorMarker marker) {
                this();
            }
        }

        @Override
        public boolean isRefreshEnabled() {
            // Always false, so the base fragment treats this list as not refreshable.
            return false;
        }

        @Override
        public List<FeedbackItem> mapItems(List<? extends Gift> data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            // Both the arguments bundle and its GAME_ICON entry are required. A fragment created
            // without newInstance reaches throwNpe instead of mapping items.
            Bundle bundle = getArguments();
            if (bundle != null) {
                String icon = bundle.getString("GAME_ICON");
                if (icon != null) {
                    // The icon is written into each Gift object itself. The same instance later
                    // carries it into GiftItem and, on a tap, into GiftDetailAct's GIFT_ICON
                    // extra.
                    for (Gift gift : data) {
                        gift.setIcon(icon);
                    }
                    // The cast through raw List is needed because Java generics are invariant: a
                    // List<GiftItem> is not a List<FeedbackItem>, even though GiftItem extends
                    // FeedbackItem.
                    return (List<FeedbackItem>) (List) GiftItem.Companion.fromGifts(data);
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        @Override
        public RecyclerView.ItemDecoration createItemDecoration() {
            // The 1 is DividerItemDecoration.VERTICAL, which draws a divider below each row of a
            // vertical list. Its default drawable is then replaced with the app's divider
            // resource.
            DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1);
            // The fragment must be attached. Without a context, or if the drawable cannot be
            // loaded, this throws a NullPointerException.
            Context context = getContext();
            if (context != null) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_horizontal_offset_both_16);
                if (drawable != null) {
                    divider.setDrawable(drawable);
                    return divider;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        @Override
        public ListViewModel<Gift> createViewModel() {
            Bundle bundle = getArguments();
            if (bundle != null) {
                String gameId = bundle.getString("GAME_ID");
                if (gameId != null) {
                    // A custom factory is needed because GameGiftViewModel has no no-argument
                    // constructor. The provider scopes the instance to this fragment, so a later
                    // call returns the same instance with its original gameId.
                    ViewModelProvider provider = ViewModelProviders.of(this, new GameGiftViewModelFactory(gameId));
                    Intrinsics.checkExpressionValueIsNotNull(provider, "ViewModelProviders.of(th\u2026ViewModelFactory(gameId))");
                    ViewModel viewModel = provider.get(GameGiftViewModel.class);
                    return (GameGiftViewModel) viewModel;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        @Override
        public void onItemClick(Object item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            // Items are taken to be GiftItems, as produced by mapItems. Any other type throws
            // ClassCastException here.
            Gift gift = ((GiftItem) item).getGift();
            GiftDetailAct.Launcher launcher = GiftDetailAct.Companion;
            FragmentActivity activity = getActivity();
            // getActivity returns null once the fragment is detached. A click then ends in a
            // NullPointerException and no detail screen opens.
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                launcher.startDetail(activity, gift);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Emptying the cache after the view is destroyed stops findCachedViewById from
            // returning views of the old hierarchy.
            clearFindViewByIdCache();
        }

        @Override
        public View findCachedViewById(int id) {
            // Lookups are memoised per id: the first call searches the root view and later calls
            // return the stored View. A null result is stored as well, but get then returns null,
            // so the search simply runs again. Before the view exists nothing is cached and null
            // is returned.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(id));
            if (view == null) {
                View root = getView();
                if (root == null) {
                    return null;
                }
                view = root.findViewById(id);
                this.viewCache.put(Integer.valueOf(id), view);
            }
            return view;
        }

        @Override
        public void clearFindViewByIdCache() {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }
    }

    /**
     * Passes gameId into GameGiftViewModel through reflection. Any other ViewModel class falls
     * back to NewInstanceFactory's no-argument construction.
     */
    public static final class GameGiftViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String gameId;

        public GameGiftViewModelFactory(String gameId) {
            Intrinsics.checkParameterIsNotNull(gameId, "gameId");
            this.gameId = gameId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                if (GameGiftViewModel.class.isAssignableFrom(modelClass)) {
                    // A class assignable to GameGiftViewModel must declare a public constructor
                    // taking exactly one String, or getConstructor throws NoSuchMethodException.
                    Constructor<T> constructor = modelClass.getConstructor(new Class[]{String.class});
                    T newInstance = constructor.newInstance(new Object[]{this.gameId});
                    return newInstance;
                }
                return super.create(modelClass);
            } catch (Throwable throwable) {
                // sneakyThrow never returns normally; the throw keyword only gives the compiler an
                // exit for this path.
                throw sneakyThrow(throwable);
            }
        }

        // Passes checked reflection exceptions on unchanged
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
            // The cast to E is erased, so nothing is checked at runtime and the original Throwable
            // propagates without being wrapped or declared.
            throw (E) throwable;
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Activity ctx, String gameId, String gameName, String gameIcon) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(gameId, "gameId");
            Intrinsics.checkParameterIsNotNull(gameName, "gameName");
            Intrinsics.checkParameterIsNotNull(gameIcon, "gameIcon");
            Intent intent = new Intent(ctx, GameGiftListAct.class);
            intent.putExtra("GAME_ID", gameId);
            intent.putExtra("GAME_NAME", gameName);
            intent.putExtra("GAME_ICON", gameIcon);
            ctx.startActivity(intent);
            FragmentTransitionsKt.overrideLeftTransition(ctx);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The static entry point through which callers open this screen with the three extras that
     * onCreate requires.
     */
    public static final Launcher Companion = new Launcher(null);
    private String mGameIcon;
    private String mGameId;
    private String mGameName;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.abc_container);
        // All three extras are required. A missing one makes checkExpressionValueIsNotNull throw,
        // so this screen must be opened with all three extras, as Launcher.start sends them.
        String stringExtra = getIntent().getStringExtra("GAME_ID");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(KEY_GAME_ID)");
        this.mGameId = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("GAME_NAME");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra2, "intent.getStringExtra(KEY_GAME_NAME)");
        this.mGameName = stringExtra2;
        String stringExtra3 = getIntent().getStringExtra("GAME_ICON");
        Intrinsics.checkExpressionValueIsNotNull(stringExtra3, "intent.getStringExtra(KEY_GAME_ICON)");
        this.mGameIcon = stringExtra3;
        String gameName = this.mGameName;
        if (gameName != null) {
            setTitle(gameName);
            // A non-null bundle means the activity is being recreated and the fragment manager
            // restores the existing fragment. Adding another fragment here would put a second list
            // on top of it.
            if (bundle == null) {
                GiftListFragment.Factory factory = GiftListFragment.Companion;
                String gameId = this.mGameId;
                if (gameId != null) {
                    String gameIcon = this.mGameIcon;
                    if (gameIcon != null) {
                        FragmentTransitionsKt.replaceFragment$default(this, R.id.container, factory.newInstance(gameId, gameIcon), false, 4, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mGameIcon");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mGameId");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGameName");
            throw null;
        }
    }
}
