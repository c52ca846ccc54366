/*
 * Shows a paged list of games that can be booked or downloaded, with an optional banner carousel
 * and a row of four featured games above the list. The anonymous ListLoadCallback fetches each
 * page on an IO thread and returns the result on the main thread to onGamesLoaded, which keeps the
 * first non-empty banner list and passes the page on together with the shared games list. The same
 * callback maps adapter positions to banner, hot-games or list rows, and every row reads from the
 * games and banners fields. Booking and download taps go through onDownloadClick, while download
 * counts, book-status changes and open-game requests arrive as event-bus messages keyed by integer
 * ids. The download observer is registered in onResume and unregistered in onPause.
 */
package com.jalnotra.appmodule.ui.activity;

import android.app.Activity;
import android.content.Context;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.ActGameBookListBinding;
import com.jalnotra.appmodule.databinding.AdapterBookGameListItemBinding;
import com.jalnotra.appmodule.databinding.AdapterBookHotGameItemBinding;
import com.jalnotra.appmodule.databinding.AdapterNormalBannerItemBinding;
import com.jalnotra.appmodule.databinding.BannerItemBinding;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.launcher.GameLauncher;
import com.jalnotra.appmodule.holder.BannerViewHolder;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.widget.AppBookLinearLayout;
import com.jalnotra.appmodule.widget.GameBookDownloadView;
import com.trello.rxlifecycle.android.ActivityEvent;
import org.welvalor.banner.holder.HolderCreator;
import org.welvalor.banner.holder.PageHolder;
import org.welvalor.banner.listener.OnItemClickListener;
import org.welvalor.download.DownloadObserver;
import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.widget.SuperRecyclerView;
import org.welvalor.support.widget.ToastBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements CountChangeListener so the count hub can call onCountChanged, which re-posts the
 * counts as event 4097; onNeedUpdateDownloadCount handles that event here.
 */
@EventBusReceiver
public class GameBookListActivity extends AppMaterialActivity<ActGameBookListBinding>
		implements CountChangeListener {
	/**
	 * Returned by getPageSize as the page size for the list callback.
	 */
	private static final int ITEMS_PER_PAGE = 10;
	/**
	 * View types shared by getItemViewType and onCreateViewHolder; onCreateViewHolder builds a
	 * hot-games holder for any type that is neither banner nor game item.
	 */
	private static final int VIEW_TYPE_HOT_GAMES = 2;
	private static final int VIEW_TYPE_GAME_BANNER = 1;
	private static final int VIEW_TYPE_GAME_ITEM = 0;
	/**
	 * Every loaded game in list order; when more than four exist, indexes 0 to 3 feed the
	 * hot-games row, and the click handlers read from it at click time, not bind time.
	 */
	List<DownData> games = new ArrayList<>();
	private GameListAdapter adapter = null;
	DownloadObserver downloadManager = null;
	/**
	 * Stays null until a page arrives with a non-empty banner list and is never replaced after
	 * that, so a non-null value always has at least one entry.
	 */
	List<DownData> banners = null;
	private ListLoadCallback listCallbacks = new ListLoadCallback() {
		// Sends the page number as a string along with the current user id, and drops the request
		// when the activity is destroyed; success and failure both end in onGamesLoaded, a failure
		// as a null list.
		@Override
		public void loadPage(int page) {
			((ApiService) RetrofitClient.create(ApiService.class).getService())
					.getBookGameList("" + page, UserSession.get(getContext())
							.getUserId())
					.compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.doOnCompleted(() -> { })
					.subscribe(list -> onGamesLoaded(list, null),
							throwable -> onGamesLoaded(null, throwable));
		}

		// Load-more, refresh and the empty view are all switched on.
		@Override
		public boolean isLoadMoreEnabled() {
			return true;
		}

		@Override
		public boolean isRefreshEnabled() {
			return true;
		}

		@Override
		public boolean isEmptyViewEnabled() {
			return true;
		}

		@Override
		public int getItemCount() {
			// Worked count: with banners and 10 games, 10 - 4 + 1 + 1 = 8 rows (banner, hot row,
			// games 4 to 9); with 3 games and no banners, 3 rows.
			int headerCount = (banners != null && banners.size() != 0) ? 1 : 0;
			return games.size() > 4 ? ((games.size() - 4) + 1) + headerCount
					: games.size() + headerCount;
		}

		@Override
		public Context getContext() {
			return getActivity();
		}

		@Override
		public SuperRecyclerView getRecyclerView() {
			return ui.recyclerView;
		}

		@Override
		public int getPageSize() {
			return ITEMS_PER_PAGE;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			BindingViewHolder viewHolder = null;
			if (viewType == VIEW_TYPE_GAME_BANNER) {
				AdapterNormalBannerItemBinding itemBinding = DataBindingUtil
						.inflate(LayoutInflater
										.from(getActivity()),
								R.layout
										.adapter_normal_banner_item,
								parent, false);
				viewHolder = new BannerViewHolder(itemBinding);
			} else if (viewType == VIEW_TYPE_GAME_ITEM) {
				AdapterBookGameListItemBinding itemBinding = DataBindingUtil
						.inflate(LayoutInflater
										.from(getActivity()),
								R.layout
										.adapter_book_game_list_item,
								parent, false);
				viewHolder = new GameItemViewHolder(
						itemBinding);
			} else {
				AdapterBookHotGameItemBinding itemBinding = DataBindingUtil
						.inflate(LayoutInflater
										.from(getActivity()),
								R.layout
										.adapter_book_hot_game_item,
								parent, false);
				viewHolder = new HotGameViewHolder(
						itemBinding);
			}
			return viewHolder;

		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
							   int position) {
			// For game rows, the holder's download observer is removed before the new game data is
			// bound and added again afterwards.
			if (holder instanceof GameItemViewHolder) {
				AdapterBookGameListItemBinding binding = (AdapterBookGameListItemBinding) ((GameItemViewHolder) holder)
						.getBinding();
				// The view model is created on the first bind of a holder and reused when the
				// holder is recycled.
				if (binding.getModel() == null)
					binding.setModel(new GameItemViewModel());
				// Without banners there is no banner row, so the offset is one less and the
				// hot-games row, when shown, sits at position 0.
				final int PAGE_HEADER_COUNT = (banners == null || banners
						.size() == 0) ? 0 : 1;
				// the hot-games row already shows the first four games, so list rows start further on
				final int headerTypeCount = games.size() > 4 ? PAGE_HEADER_COUNT - 3
						: PAGE_HEADER_COUNT;
				((GameItemViewHolder) holder)
						.removeDownloadObserver(downloadManager);
				// Worked mapping: with banners and 10 games the offset is -2, so position 2 reads
				// games[4] and position 7 reads games[9]; without banners it is -3, so position 1
				// reads games[4]; with four or fewer games the offset is just the banner count.
				bindGameItem(((GameItemViewHolder) holder),
						binding.getModel(), position
								- headerTypeCount);
				((GameItemViewHolder) holder).addDownloadObserver(downloadManager);
			} else if (holder instanceof BannerViewHolder) {
				bindBanner((BannerViewHolder) holder);
			} else if (holder instanceof HotGameViewHolder) {
				if (((HotGameViewHolder) holder).getBinding()
						.getModel() == null) {
					// The hot-games model is built once per holder and only when empty; its games
					// are set again on every bind below.
					HotGameBindings bindings = new HotGameBindings();
					((HotGameViewHolder) holder).getBinding()
							.setModel(bindings);
				}
				HotGameBindings hotBindings = (HotGameBindings) ((HotGameViewHolder) holder)
						.getBinding().getModel();
				// This branch is reached only when games holds more than four entries (see
				// getItemViewType), so indexes 0 to 3 exist.
				hotBindings.setGame1(games.get(0));
				hotBindings.setGame2(games.get(1));
				hotBindings.setGame3(games.get(2));
				hotBindings.setGame4(games.get(3));
				((HotGameViewHolder) holder).bindTags();
			}

		}
		@Override
		public int getItemViewType(int position) {
			// Position 0 is the banner only when banners exist. With more than four games the
			// hot-games row comes next, at position 0 when there are no banners.
			if (banners != null && banners.size() > 0
					&& position == 0)
				return VIEW_TYPE_GAME_BANNER;
			else if (games.size() > 4 && position == ((banners != null && banners.size() > 0) ? 1 : 0)) {
				return VIEW_TYPE_HOT_GAMES;
			} else {
				return VIEW_TYPE_GAME_ITEM;
			}
		}
		@Override
		public int getHeaderCount() {
			final int PAGE_HEADER_COUNT = (banners == null || banners
					.size() == 0) ? 0 : 1;
			// Without banners this returns 0 even when the hot-games row is shown; with banners it
			// returns 2 when more than four games exist, otherwise 1.
			final int headerTypeCount = PAGE_HEADER_COUNT == 0 ? 0 : games.size() > 4 ? 2 : 1;
			return headerTypeCount;
		}
	};
	/**
	 * Created once in onCreateActvity and released and cleared in onDestroy.
	 */
	private Subscription eventBus = null;
	@Override
	protected void onCreateActvity(Bundle savedInstanceState) {
		setStatusBarTintResource(R.color.colorPrimary);
		setDataBindingView(R.layout.act_game_book_list);
		// The null check keeps the activity from being bound twice if this runs again.
		if (eventBus == null) {
			eventBus = ReceiverBinder.bind(this);
		}
		// Runs after setDataBindingView because initList uses ui.recyclerView.
		initList();
	}

	@Override
	public void onResume(){
		super.onResume();
		// Created on the first resume and reused; registering and refreshing here pairs with the
		// unregistering in onPause.
		if(downloadManager==null){
			downloadManager=new DownloadObserver();
		}
		DownloadRegistry.register(downloadManager);
		downloadManager.refresh();
		CountListenerHub.addListener(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		// Undoes both registrations made in onResume, so no counts or download updates arrive
		// while the activity is paused.
		DownloadRegistry.unregister(downloadManager);
		CountListenerHub.removeListener(this);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if (eventBus != null) {
			eventBus.unsubscribe();
			eventBus = null;
		}
	}

	private void initList() {
		ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The adapter's only override hands back listCallbacks, which supplies all row logic and
		// data loading.
		adapter = new GameListAdapter() {
			@Override
			protected ListLoadCallback getListCallback() {
				return listCallbacks;
			}
		};
		// Starts the first load through the callback.
		listCallbacks.refresh();
	}

	private void bindGameItem(GameItemViewHolder holder,
							  GameItemViewModel binding, int position) {
		// The position is already a games index, after onBindViewHolder has subtracted the header
		// offset.
		DownData data = games.get(position);
		binding.setPosition(position);
		binding.setPic(data.getPic());
		binding.setGame(data.getGame());
		binding.setOpenInfo(data.getOpenInfo());
		binding.setInstru(data.getInstru());
		binding.setFirstRelease(data.isFirstRelease());
		binding.setFirstReleaseFlag(data.isFirstRelease());
		binding.setRebatePercent(data.getRebatePercent());
		binding.setAppid(data.getAppid());
		binding.setFirstRechargeCard(data.haveFirstRechargeCard());
		binding.setGift(data.haveGift());
		binding.setDownUrl(data.getDownurl());
		binding.setInitPackage(data.getInit_package());
		binding.setVersion(data.getVersion());
		binding.setChecked(false);
		// A game with a non-empty init package gets book state 2 whatever its book value;
		// otherwise the server's book value is shown.
		binding.setBookState(TextUtils.isEmpty(data.getInit_package())?data.getBook():2);
		holder.setInitPackage(data.getInit_package());
		holder.setDownloadUrl(data.getDownurl());
		holder.setVersion(data.getVersion());
		holder.setGame(data.getGame());
		holder.setAppid(data.getAppid());
		holder.setBook(data.getBook());
		holder.bindData(data);
	}


	/**
	 * Receives the counts that onCountChanged posts under the same id and shows them in the count
	 * view.
	 */
	@EventBusMessage(4097)
	void onNeedUpdateDownloadCount(int downloadActiveCount,int downloadCompletedCount) {
		ui.countView.setStatus(downloadActiveCount,downloadCompletedCount);
	}

	/**
	 * The parameter shadows the field of the same name, so this.games below is the activity's
	 * accumulated list and games is the fresh response; the throwable is not read.
	 */
	private void onGamesLoaded(JSONGamesList games, Throwable throwable) {
		// A null response, null data or a null games list, including every failed request, reports
		// a failed load with no adapter or data.
		if (games == null || games.getData() == null
				|| games.getData().getGames() == null) {
			listCallbacks.onDataLoaded(null, null, null, false);
			return;
		}
		// Banners are taken only from the first response that carries some, so later pages and
		// refreshes leave the carousel unchanged.
		if (banners == null &&
				games.getData().getBanners() != null
				&&
				games.getData().getBanners().size() > 0) {
			banners = new ArrayList<>();
			banners.addAll(games.getData().getBanners());
		}
		// Hands the adapter, the shared list and the new page's games to the callback, marked as
		// successful.
		listCallbacks.onDataLoaded(adapter, this.games, games.getData().getGames(), true);
	}

	@Override
	public void onCountChanged(int activeCount, int completedCount) {
		// Called by CountListenerHub while the activity is registered between onResume and
		// onPause.
		EventBus.post(4097,activeCount,completedCount);
	}

	/**
	 * Each bind sets the pages, the indicator, automatic turning and the click listener again on
	 * the same banner view.
	 */
	private void bindBanner(BannerViewHolder holder) {
		((AdapterNormalBannerItemBinding) holder.getBinding())
				.banner
				.setPages(new HolderCreator() {
					@Override
					public Object createHolder() {
						return new BannerHolder();
					}
				}, banners)
				.setIndicator(
						6,
						6,
						new int[]{
								R.drawable.shape_banner_indicator_unselect,
								R.drawable.shape_banner_indicator_selected});
		((AdapterNormalBannerItemBinding) holder.getBinding())
				.banner.startTurning(4000L);
		((AdapterNormalBannerItemBinding) holder.getBinding())
				.banner
				.setOnItemClickListener(new OnItemClickListener(){

					@Override
					public void onItemClick(int position) {


							// A tap on a banner page launches the game described by the banner at
							// that page index, using its app id, package, version, book state and
							// open info.
							GameLauncher
									.launch(
											getActivity(),
											banners
													.get(position)
													.getAppid(),
											banners
													.get(position)
													.getInit_package(),
											banners
													.get(position)
													.getVersion(),
											false,
											true,
											banners
													.get(position)
													.getBook(),
											banners
													.get(position)
													.getOpenInfo());

					}
				});
	}


	/**
	 * Builds one view per banner page; createView stores the binding that updateView then uses, so
	 * createView must run first.
	 */
	private class BannerHolder implements PageHolder<DownData> {
		private BannerItemBinding binding;
		@Override
		public View createView(Context context) {
			binding= DataBindingUtil.inflate(LayoutInflater.from(context),
					R.layout.adapter_banner_item, null, false);
			return binding.getRoot();
		}

		@Override
		public void updateView(Context context, int position, DownData data) {
			binding.image.setImageURI(data.getPic());
		}
	}
	/**
	 * When logged out, only the login screen is opened and no request is made; otherwise a loading
	 * dialog is shown while the booking request runs, and both the result handler and the error
	 * handler dismiss it.
	 */
	private void handleBookClick(GameBookDownloadView view, DownData info) {
		final Activity activity=getActivity();
		LoadingDialog loadingDialog=new LoadingDialog();
		if (!UserSession
				.get(activity).isLogin()) {
			new Navigator().open(
					activity,
					LoginActivity.class);
		} else {
			String userId = UserSession
					.get(activity).getUserId();
			String appId = info.getAppid();
			loadingDialog.show(activity);
			((ApiService) RetrofitClient.create(ApiService.class).getService())
					.bookGame(userId, appId)
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(jsonBase -> handleBookResult(info,
									view,activity,loadingDialog,jsonBase),
							throwable -> onBookError(loadingDialog,activity,throwable));
		}
	}

	/**
	 * Result 0 marks the game as booked (book 1) and sets the view to status 9; result 1037 clears
	 * the login flag, shows a message and opens the login screen; any other result shows the
	 * server's error text. The dialog is dismissed in every case, including a null response.
	 */
	void handleBookResult(DownData info,GameBookDownloadView view,Context context, LoadingDialog loadingDialog, JSONBase jsonBase){
		if(jsonBase!=null){
			if(jsonBase.getResult()==0){
				info.setBook(1);
				view.setStatus(9);
			}else if(jsonBase.getResult()==1037){
				UserSession.get(context).setLogin(false);
				ToastBuilder.make(context,"\u767b\u5f55\u5931\u6548").show();
				new Navigator().open(
						context,
						LoginActivity.class);
			}else{
				ToastBuilder.make(context,jsonBase.getError()).show();
			}
		}
		loadingDialog.dismiss();
	}

	/**
	 * Dismisses the booking dialog and shows a fixed message; the throwable is not used.
	 */
	static void onBookError(LoadingDialog loadingDialog, Context context, Throwable throwable){

		loadingDialog.dismiss();
		ToastBuilder.make(context,"\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25!").show();
	}

	/**
	 * Status 8 starts a booking and status 9 does nothing, so after a successful booking sets 9, a
	 * second tap is ignored. Any other status passes the tap to the layout, but only when the game
	 * has a non-empty init package.
	 */
	private void onDownloadClick(AppBookLinearLayout linearLayout, View v, DownData info) {
		GameBookDownloadView view = (GameBookDownloadView) v;
		if (view
				.getStatus() >= 8
				&& view
				.getStatus() <= 9) {
			if (view
					.getStatus() == 8) {
				handleBookClick(view, info);
			}
		} else {
			if(info!=null&&!TextUtils.isEmpty(info.getInit_package())){
				linearLayout.handleClick();
			}
		}
	}
	/**
	 * Updates the book state of only the first game in the list whose app id matches; banners are
	 * not searched.
	 */
	@EventBusMessage(4107)
	void onBookStatusChanged(String appid,int status){
		Log.e("TAG",appid+":"+status);
		for(DownData data:games){
			if(data.getAppid().equals(appid)){
				data.setBook(status);
				break;
			}
		}
	}
	/**
	 * The app is launched whether or not the user is logged in; only a logged-in user also sends a
	 * signed request carrying the user id and session id.
	 */
	@EventBusMessage(4104)
	void openGame(String pkgName){
		if(!UserSession.get(this).isLogin()){
			AppInstallHelper.launchApp(getActivity(), pkgName);
		}else{
			String pkg=pkgName;
			AppInstallHelper.launchApp(getActivity(), pkg);
			String userid= UserSession.get(getActivity()).getUserId();
			String sessionId= UserSession.get(getActivity()).getSessionId();
			Map<String, String> params = new HashMap<>();
			params.put("userid", userid);
			params.put("sessionid", sessionId);
			params = ParamSigner.sign(params);

			((ApiService) RetrofitClient.create(ApiService.class).getService())
 					.openGame(params)
					.compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.doOnCompleted(() -> { }).subscribe(result -> showOpenGameResult(result),throwable -> ignoreError(throwable));
		}
	}

	/**
	 * Errors from the open-game request are dropped without any message.
	 */
	static void ignoreError(Throwable throwable){

	}

	/**
	 * Result 0 with an amount of at least 0.1 sets the global reward flag and shows the amount;
	 * result 0 with a smaller amount falls through to the error-text branch. Result 1037 only
	 * clears the login flag, without opening the login screen.
	 */
	private void showOpenGameResult(JSONOpenGame result) {
		if (result != null) {
			if (result.getResult() == 0 && result.getData() >= 0.1f) {
				AppConstants.rewardGranted = true;
				ToastBuilder.make(
						getActivity(),
						"\u606d\u559c\u4f60\u83b7\u5f97"
								+ result.getData()
								+ "\u5e73\u53f0\u5e01\u5956\u52b1").show();
			} else if (result.getResult() == 1037) {
				UserSession.get(this).setLogin(false);
			} else {
				ToastBuilder.make(getActivity(), result.getError()).show();
			}
		}
	}

	/**
	 * Holder for the four-game row; each click handler passes the matching game view, the tapped
	 * view and the game at the same index to onDownloadClick.
	 */
	class HotGameViewHolder extends BindingViewHolder<AdapterBookHotGameItemBinding> {


		public HotGameViewHolder(AdapterBookHotGameItemBinding itemBinding) {
			super(itemBinding);
			// onDownloadClick casts the tapped view to GameBookDownloadView, so each item view
			// must be one.
			binding
					.itemOne
					.setOnClickListener(v -> onItemOneClick(v));
			binding
					.itemTwo
					.setOnClickListener(v -> onItemTwoClick(v));
			binding
					.itemThree
					.setOnClickListener(v -> onItemThreeClick(v));
			binding
					.itemFour
					.setOnClickListener(v -> onItemFourClick(v));
		}

		void onItemOneClick(View v) {
			onDownloadClick(binding
					.game1View, v,games.get(0));
		}
		void onItemTwoClick(View v) {
			onDownloadClick(binding
					.game2View, v,games.get(1));
		}
		private void onItemThreeClick(View v) {
			onDownloadClick(binding
					.game3View, v,games.get(2));
		}

		private void onItemFourClick(View v) {
			onDownloadClick(binding
					.game4View, v,games.get(3));
		}
		/**
		 * Tags each game view with its game and attaches it to the download observer again,
		 * removing it first so it is not attached twice.
		 */
		public void bindTags(){
			binding.game1View.setTag(games.get(0));
			binding.game2View.setTag(games.get(1));
			binding.game3View.setTag(games.get(2));
			binding.game4View.setTag(games.get(3));
			binding.game1View.removeDownloadObserver(downloadManager);
			binding.game1View.addDownloadObserver(downloadManager);
			binding.game2View.removeDownloadObserver(downloadManager);
			binding.game2View.addDownloadObserver(downloadManager);
			binding.game3View.removeDownloadObserver(downloadManager);
			binding.game3View.addDownloadObserver(downloadManager);
			binding.game4View.removeDownloadObserver(downloadManager);
			binding.game4View.addDownloadObserver(downloadManager);
		}
	}

	/**
	 * Model for the hot-games row; each setter stores a game and notifies data binding with a
	 * fixed property id, so the bound layout updates when the row is bound again.
	 */
	public class HotGameBindings extends androidx.databinding.BaseObservable {

		private DownData game1;
		@Bindable
		public DownData getGame1() {
			return game1;
		}

		public void setGame1(DownData newGame) {
			this.game1 = newGame;
			notifyPropertyChanged(44);
		}

		private DownData game2;

		@Bindable
		public DownData getGame2() {
			return game2;
		}

		public void setGame2(DownData newGame) {
			this.game2 = newGame;
			notifyPropertyChanged(45);
		}

		private DownData game3;

		@Bindable
		public DownData getGame3() {
			return game3;
		}

		public void setGame3(DownData newGame) {
			this.game3 = newGame;
			notifyPropertyChanged(46);
		}

		private DownData game4;

		@Bindable
		public DownData getGame4() {
			return game4;
		}

		public void setGame4(DownData newGame) {
			this.game4 = newGame;
			notifyPropertyChanged(47);
		}
	}
}
