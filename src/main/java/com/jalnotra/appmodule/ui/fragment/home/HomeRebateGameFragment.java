/*
 * Hosts the home rebate game list: a RecyclerView filled through HomeRebateGameAdapter, a search
 * bar whose hint rotates through names from loaded games, a banner header, download and install
 * counts, and a floating app center button. The adapter loads pages and hands results to
 * onGamesLoaded, reads downDataList, binds rows through bindGameItem, and assigns banner when the
 * header is first bound. onResume registers the download observer, the count listener and the
 * event-bus receivers, and onPause unregisters them. Count changes therefore travel from
 * onCountChanged through event 4097 to onNeedUpdateDownloadCount only between those two calls.
 * Event 4104 opens an installed game and, for a logged-in user, reports the launch to the server.
 */
package com.jalnotra.appmodule.ui.fragment.home;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.BannerItemBinding;
import com.jalnotra.appmodule.databinding.HeaderBinding;
import com.jalnotra.appmodule.databinding.DownloadItemBinding;
import com.jalnotra.appmodule.databinding.HomeGameFragmentBinding;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.Ad;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.jalnotra.appmodule.navigation.DownloadPageLauncher;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.activity.SearchActivity;
import com.jalnotra.appmodule.ui.dialog.AppCenterDialog;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.util.ParamSigner;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.welvalor.banner.ConvenientBanner;
import org.welvalor.banner.holder.HolderCreator;
import org.welvalor.banner.holder.PageHolder;
import org.welvalor.download.DownloadObserver;
import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EventBusReceiver
public class HomeRebateGameFragment extends AppFragment<HomeGameFragmentBinding> implements CountChangeListener {


	private GameListAdapter gameListAdapter = null;
	/**
	 * Games shown by the list, shared with the adapter. Its size decides whether a header exists
	 * and how many rows there are, and bindGameItem reads DownData entries from it by index.
	 */
	List downDataList = new ArrayList();
	/**
	 * Created by whichever of onFragmentVisible or onResume runs first. It is registered with
	 * DownloadRegistry between onResume and onPause.
	 */
	DownloadObserver downloadManager = null;
	private Subscription subscription = null;
	/**
	 * Candidate search hints; rotation continues only while at least two are present.
	 */
	private List<String> hintTexts= new ArrayList<>();
	/**
	 * Set by the adapter on the first header bind and null before that, which is why setupBanner
	 * and the lifecycle methods check it.
	 */
	ConvenientBanner banner = null;

	// rotates the search bar hint through the collected game names
	private Handler hintHandler = new Handler(){
		@Override public void handleMessage(Message msg) {			
			super.handleMessage(msg);
			// Shows the first hint, moves it to the end and schedules the next turn in 5 s. For
			// example, [A, B, C, D] shows A and becomes [B, C, D, A]. With one hint or none, no
			// further message is posted and the loop ends.
			if(msg.what == 0x1234 && hintTexts.size()>1) {
				String hint = hintTexts.get(0);
				ui.searchBar.setHint(hint);
				hintTexts.remove(0);hintTexts.add(hint);
				hintHandler.sendEmptyMessageDelayed(0x1234, 5*1000);
			}
		}
	};

	private ListLoadCallback listLoadCallback = new HomeRebateGameAdapter(this);


	@Override protected int getLayoutId() {
		return R.layout.fragment_home_game;
	}
	
	
	@Override protected void onFragmentVisible(boolean isFirstVisible) {

		// This setup runs only once because of the gameListAdapter null check. The anonymous
		// GameListAdapter returns listLoadCallback as its load callback, and apply is called on
		// that callback only after the adapter exists.
		if(gameListAdapter==null) {
			if(downloadManager==null)
				downloadManager = new DownloadObserver();
			ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			gameListAdapter = new GameListAdapter() {
				@Override protected ListLoadCallback getLoadCallback() {
					return listLoadCallback;
				}
			};
			listLoadCallback.apply();
			ui.searchBar.setOnUserIconClickListener(v -> {});
			ui.searchBar.setOnSearchClickListener(this::onSearchClick);
			ui.searchBar.setOnDownloadClickListener(v -> onDownloadClick(v));
			ui.searchBar.setOnUserIconClickListener(v -> onLauncherClick(v));
			ui.appCenterButton.setOnClickListener(this::onAppCenterClick);
		}
	}
	

	final void onSearchClick(View v) {
		// The search key is the hint currently shown, so a game name put there by the rotation is
		// what the search screen receives.
		new Navigator().put("IntentGameSearch", true).put("IntentGameSearchKey", ui.searchBar.getHint()).start(getContext(), SearchActivity.class);
	}
	

	static void onDownloadClick(View v) {
		DownloadPageLauncher.open(v.getContext());
	}


	static void onLauncherClick(View v) {
		EventBus.post(4101);
	}

	
	final void onAppCenterClick(View v) {
		new AppCenterDialog().show(getContext());
	}
	


	@Override public void onResume() {
		super.onResume();
		if(downloadManager==null)
			downloadManager = new DownloadObserver();
		// The observer is registered and refreshed on every resume. Receivers are bound again on
		// each resume because onPause unsubscribes and clears the subscription. Banner auto
		// scroll, stopped in onPause, restarts with an argument of 4000.
		DownloadRegistry.register(downloadManager);
		downloadManager.refresh();
		if(subscription==null)
			subscription = ReceiverBinder.bind(this);
		
		CountListenerHub.register(this);
		if(banner!=null)
			banner.startAutoScroll(4*1000);
	}

	

	@Override public void onPause() {
		super.onPause();
		// Undoes each registration made in onResume, so no download, count or event-bus updates
		// reach the fragment while it is paused.
		DownloadRegistry.unregister(downloadManager);
		if(subscription!=null) {
			subscription.unsubscribe();subscription = null;
		}

		CountListenerHub.unregister(this);
		if(banner!=null) banner.stopAutoScroll();
	}


	@Override public void onDestroy() {
		// Removes any pending rotation message so the handler stops re-posting itself after
		// destroy.
		hintHandler.removeMessages(0x1234);
		super.onDestroy();
	}
	

	final void onGamesLoaded(JSONGamesList result, Throwable t) {
		// A null result, null data or null game list reports failure through onLoaded(null, null,
		// null, false). Otherwise hints are filled first, the page's games go to onLoaded together
		// with gameListAdapter and downDataList, and then any ad is saved.
		if(result==null || result.getData()==null || result.getData().getDowndata()==null) {
			listLoadCallback.onLoaded(null, null, null, false);
		} else {
			fillHintTexts(result);
			listLoadCallback.onLoaded(gameListAdapter, downDataList, result.getData().getDowndata(), true);
			if(result.getData().getAd() != null) 
				saveAd( result.getData().getAd());
		}
	}

	private void startHintRotation() {
		hintHandler.sendEmptyMessageDelayed(0x1234, 5*1000);
	}
	
	private void fillHintTexts(JSONGamesList result) {
		// Fills only while at most one hint exists and the page has at least 15 games. ranIndex is
		// 0 to 9, so the four consecutive picks reach at most index 12; for example, ranIndex 9
		// takes indices 9 to 12. After this the list holds four or more names, so later pages
		// neither refill it nor start a second rotation.
		if(hintTexts.size()<=1 && result.getData().getDowndata().size()>=15) {
			int ranIndex = new Random().nextInt(10);
			hintTexts.add(result.getData().getDowndata().get(ranIndex).getGame());
			hintTexts.add(result.getData().getDowndata().get(ranIndex+1).getGame());
			hintTexts.add(result.getData().getDowndata().get(ranIndex+2).getGame());
			hintTexts.add(result.getData().getDowndata().get(ranIndex+3).getGame());
			startHintRotation();
		}
	}
	
	private void saveAd(Ad ad) {
		// The ad is stored only when both picture and link are non-empty; otherwise the stored
		// values are left as they were.
		if(ad!=null && !TextUtils.isEmpty(ad.getPic()) &&  !TextUtils.isEmpty(ad.getLink())) {
			UserSession.getInstance(getContext()).setAdPic(ad.getPic());
			UserSession.getInstance(getContext()).setAdLink(ad.getLink());
		}
	}
	
	
	final void setupBanner() {
		// Does nothing until the adapter has assigned banner. Seven fixed image addresses become
		// pages, each drawn by a BannerHolder, and setIndicator receives 9 plus the unselected and
		// selected indicator drawables.
		if(banner!=null) {
			List<String> urls = Arrays.asList(
	            "http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg",
	            "http://img2.3lian.com/2014/f2/37/d/40.jpg",
	            "http://d.3987.com/sqmy_131219/001.jpg",
	            "http://img2.3lian.com/2014/f2/37/d/39.jpg",
	            "http://www.8kmm.com/UploadFiles/2012/8/201208140920132659.jpg",
	            "http://f.hiphotos.baidu.com/image/h%3D200/sign=1478eb74d5a20cf45990f9df460b4b0c/d058ccbf6c81800a5422e5fdb43533fa838b4779.jpg",
	            "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg"
	        );
			
			banner.setPages(new HolderCreator(){
				@Override public Object create() { return createHolder(); }
				public BannerHolder createHolder() {
					return new BannerHolder();
				}
			}, urls).setIndicator(
			 9,
			 new int[]{R.drawable.shape_banner_indicator_unselect, R.drawable.shape_banner_indicator_selected});
		}
	}
	
	
	final void bindGameItem(GameItemViewHolder holder, GameItemViewModel item, int index) {
		// The adapter has already adjusted index for the header. The same DownData fields go both
		// to the view model and to the holder, which keeps its own package name, download URL,
		// version, game name and app id.
		DownData downData = (DownData)downDataList.get(index);
		item.setData(downData);
		item.setPosition(index);
		item.setPic(downData.getPic());
		item.setGameName(downData.getGame());
		item.setDownloadInfo(downData.getDownloadInfoForGameList());
		item.setInstruction(downData.getInstru());
		item.setFirstRelease(downData.isFirstRelease());
		item.setFirstReleaseTagVisible(downData.isFirstRelease());
		item.setRebatePercent(downData.getRebatePercent());
		item.setAppId(downData.getAppid());
		item.setHasFirstRechargeCard(downData.haveFirstRechargeCard());
		item.setHasGift(downData.haveGift());
		item.setDownloadUrl(downData.getDownurl());
		item.setPackageName(downData.getInit_package());
		item.setVersion(downData.getVersion());
		item.setSelected(false);
		
		holder.setPackageName(downData.getInit_package());
		holder.setDownloadUrl(downData.getDownurl());
		holder.setVersion(downData.getVersion());
		holder.setGameName(downData.getGame());
		holder.setAppId(downData.getAppid());
	}
	


	@Override public void onCountChanged(final int installingCount, final int count) {
		// Count changes are passed through the event bus as event 4097 with both counts, rather
		// than updating the view here. onNeedUpdateDownloadCount receives them.
		EventBus.post(4097, installingCount, count);
	}
	
	
	@EventBusMessage(4097)
	void onNeedUpdateDownloadCount(int installingCount, int count) {
		ui.searchBar.updateCounts(installingCount, count);
	}

	@EventBusMessage(4104)
	void openGame(String pkg) {
		// Launches the installed app by its package name first. For a logged-in user it then sends
		// the user id and session id, signed by ParamSigner, and the result arrives on the main
		// thread in handleOpenGameResult unless the fragment is destroyed first.
		AppInstallHelper.openApp(getActivity(), pkg);
		
		if(UserSession.getInstance(getActivity()).isLoggedIn()) {
			String userid=UserSession.getInstance(getActivity()).getUserId();
			String sessionid=UserSession.getInstance(getActivity()).getSessionId();
			Map<String,String> requestData = new HashMap<String,String>();
			requestData.put("userid",userid);
			requestData.put("sessionid",sessionid);
			requestData = ParamSigner.sign(requestData);
			
			ApiService api = (ApiService) RetrofitClient.with(ApiConfig.class).create();
			api
			.reportGameOpened(requestData).compose(getRxFragment().bindUntilEvent(FragmentEvent.DESTROY))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
		    .doOnCompleted(() -> {})
		    .subscribe(this::handleOpenGameResult, e -> {});
		}
	}
	
	
	private void handleOpenGameResult(JSONOpenGame result) {
		if(result!=null) {
			// A reward toast appears only for result 0 with data of at least 0.1. Result 0 with
			// data 0.05 falls to the last branch and shows getError. Code 1037 only clears the
			// logged-in flag, with no toast.
			if(result.getResult()==0&&result.getData()>=0.1F) {
				AppConstants.balanceChanged = true;
				ToastBuilder.make(getActivity(), "恭喜你获得"+result.getData()+"平台币奖励").show();
			}else if(result.getResult()==1037){
				UserSession.getInstance(getActivity()).setLoggedIn(false);
			}else {
				ToastBuilder.make(getActivity(), result.getError()).show();
			}
		}
	}
	
	public class PlaceholderViewHolder extends BindingViewHolder<DownloadItemBinding> {
		private boolean initialized = false;
		public PlaceholderViewHolder(DownloadItemBinding bind) {
			super(bind);

		}
	}
	
	/**
	 * A non-static inner class, so the adapter builds it with fragment.new; it wraps the header
	 * layout whose banner the adapter takes.
	 */
	public class HeaderViewHolder extends BindingViewHolder<HeaderBinding> {
		private boolean initialized = false;
		public HeaderViewHolder(HeaderBinding bind) {
			super(bind);
			
		}
	}
	
	private class BannerHolder implements PageHolder<String> {
		/**
		 * Binding saved by createView. updateView writes into it, so createView must run first for
		 * each holder.
		 */
		private BannerItemBinding binding;

		@Override
		public View createView(Context context) {
			binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_banner_item, null, false);
			return binding.getRoot();
		}

		@Override
		public void updateView(Context context, int position, String data) {
			// Each page's string is set as the image URI of that page's image view.
			binding.image.setImageURI(data);
		}
		
	}
}
