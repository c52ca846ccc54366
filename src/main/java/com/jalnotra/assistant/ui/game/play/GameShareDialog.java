/*
 * A dialog fragment for the running game. It shows the current user's avatar, name and uid and
 * offers share, gift, copy-link and action buttons. The game arrives as the "GAME" argument set by
 * Companion.newInstance and is read in onCreate, and onViewCreated binds each button to its own
 * listener class. Share buttons call shareVia, which checks that the platform app is installed and
 * then posts a web link from buildShareLink. The service, reload, shortcut and exit buttons
 * forward to the Callback from setListener and then dismiss. Views come from findCachedViewById,
 * whose map is cleared in onDestroyView.
 */
package com.jalnotra.assistant.ui.game.play;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ViewIds;
import app.common.prefs.UserPrefs;
import app.common.util.ImageViewExtKt;
import app.common.util.ToastKt;
import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.bean.UserInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.velsavan.widget.CircleImageView;

import java.util.HashMap;

public final class GameShareDialog extends androidx.fragment.app.DialogFragment {
	/**
	 * Stays null until setListener is called; until then the action listeners skip the callback
	 * but still dismiss.
	 */
	private Callback listener;
	/**
	 * Filled from the arguments in onCreate, which throws when the arguments or the game are
	 * missing.
	 */
	private Game game;
	/**
	 * Maps view ids to views. It is created on first lookup and emptied in onDestroyView, so views
	 * from an old layout are not returned.
	 */
	private HashMap viewCache;
	public static final Companion Companion = new Companion(null);

	// For Kotlin callers, which read GameShareDialog.Companion as the nested class.
	public static GameShareDialog newInstance(Game extra) {
		return Companion.newInstance(extra);
	}

	/**
	 * Static entry point for the share click listeners, which are separate classes and cannot call
	 * the private shareTo.
	 */
	public static final void shareVia(GameShareDialog dialog, SHARE_MEDIA media) {
		dialog.shareTo(media);
	}

	public static final Callback getListener(GameShareDialog dialog) {
		return dialog.listener;
	}

	// throws when the game argument has not been read yet
	public static final Game getGame(GameShareDialog dialog) {
		Game game = dialog.game;
		if (game == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mExtraGame");
			throw null;
		}
		return game;
	}

	private final String buildShareLink() {
		// A logged-out user shares with uid "0". Example: uid 123 and app id g1 fill the two
		// placeholders of fmt_share_link in that order.
		String uid = LoginUtils.isLoggedIn() ? UserPrefs.INSTANCE.getUid() : "0";
		String link = this.getString(com.jalnotra.assistant.R.string.fmt_share_link, new Object[]{uid, getGame(this).getAppId()});
		Intrinsics.checkExpressionValueIsNotNull(link, "getString(R.string.fmt_s…k, uid, mExtraGame.appId)");
		return link;
	}

	public static final String getShareLink(GameShareDialog dialog) {
		return dialog.buildShareLink();
	}

	private final String notInstalledMessage(SHARE_MEDIA media) {
		String message;
		// WEIXIN_CIRCLE maps to case 1 and WEIXIN to case 2, and both give the same message. Any
		// medium not set in ShareMediaSwitchMap maps to 0 and yields an empty string.
		switch (ShareMediaSwitchMap.$EnumSwitchMapping$0[media.ordinal()]) {
			case 1:
			case 2:
				message = "微信未安装";
				break;
			case 3:
				message = "QQ未安装";
				break;
			case 4:
				message = "新浪微博未安装";
				break;
			default:
				message = "";
		}

		return message;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style is set in onCreate because it must be in place before the dialog is built.
		this.setStyle(1, com.jalnotra.assistant.R.style.Dialog_H5PlayHelp);
		Bundle args = this.getArguments();
		if (args != null) {
			// A missing arguments bundle or "GAME" entry throws NullPointerException, so the
			// dialog has to be made through newInstance.
			Parcelable parcelable = args.getParcelable("GAME");
			if (parcelable != null) {
				this.game = (Game) parcelable;
			} else {
				Intrinsics.throwNpe();
				throw null;
			}

		} else {
			Intrinsics.throwNpe();
			throw null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		return inflater.inflate(com.jalnotra.assistant.R.layout.dialog_h5_play_help, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, savedInstanceState);
		UserInfo user = UserPrefs.INSTANCE.getCurrentUser();
		CircleImageView avatarView = (CircleImageView) this.findCachedViewById(ViewIds.avatar);
		Intrinsics.checkExpressionValueIsNotNull(avatarView, "avatar");
		String avatar = user.getAvatar();
		Intrinsics.checkExpressionValueIsNotNull(avatar, "user.avatar");
		ImageViewExtKt.loadImage(avatarView, avatar);
		TextView nicknameView = (TextView) this.findCachedViewById(ViewIds.nickname);
		Intrinsics.checkExpressionValueIsNotNull(nicknameView, "nickname");
		// The nickname is shown when it is set; a null or empty nickname falls back to the
		// username.
		nicknameView.setText(TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
		TextView uidView = (TextView) this.findCachedViewById(ViewIds.uid);
		Intrinsics.checkExpressionValueIsNotNull(uidView, "uid");
		Resources resources = this.getResources();
		Object[] formatArgs = new Object[]{user.getUid()};
		String uidText = resources.getString(com.jalnotra.assistant.R.string.fmt_uid, formatArgs);
		uidView.setText(uidText);
		TextView giftView = (TextView) this.findCachedViewById(ViewIds.gift);
		Intrinsics.checkExpressionValueIsNotNull(giftView, "gift");
		// The gift button is hidden when the game reports no gift; the lines below still attach
		// its click listener.
		giftView.setVisibility(getGame(this).hasGift() ? View.VISIBLE : View.GONE);
		// This looks up the same id again, so the cache returns the view already found above.
		TextView giftButton = (TextView) this.findCachedViewById(ViewIds.gift);
		GiftClickListener giftListener = new GiftClickListener(this);
		giftButton.setOnClickListener(giftListener);
		LinearLayout item = (LinearLayout) this.findCachedViewById(ViewIds.share_wx);
		WeixinShareClickListener weixinListener = new WeixinShareClickListener(this);
		item.setOnClickListener(weixinListener);
		item = (LinearLayout) this.findCachedViewById(ViewIds.share_wx_circle);
		WeixinCircleShareClickListener weixinCircleListener = new WeixinCircleShareClickListener(this);
		item.setOnClickListener(weixinCircleListener);
		item = (LinearLayout) this.findCachedViewById(ViewIds.share_sina);
		SinaShareClickListener sinaListener = new SinaShareClickListener(this);
		item.setOnClickListener(sinaListener);
		item = (LinearLayout) this.findCachedViewById(ViewIds.share_qzone);
		QzoneShareClickListener qzoneListener = new QzoneShareClickListener(this);
		item.setOnClickListener(qzoneListener);
		item = (LinearLayout) this.findCachedViewById(ViewIds.copy_link);
		CopyLinkClickListener copyLinkListener = new CopyLinkClickListener(this);
		item.setOnClickListener(copyLinkListener);
		item = (LinearLayout) this.findCachedViewById(ViewIds.shortcut);
		ShortcutClickListener shortcutListener = new ShortcutClickListener(this);
		item.setOnClickListener(shortcutListener);
		item = (LinearLayout) this.findCachedViewById(ViewIds.reload);
		ReloadClickListener reloadListener = new ReloadClickListener(this);
		item.setOnClickListener(reloadListener);
		item = (LinearLayout) this.findCachedViewById(ViewIds.service);
		ServiceClickListener serviceListener = new ServiceClickListener(this);
		item.setOnClickListener(serviceListener);
		item = (LinearLayout) this.findCachedViewById(ViewIds.exit);
		ExitClickListener exitListener = new ExitClickListener(this);
		item.setOnClickListener(exitListener);
	}

	/**
	 * The dialog is shown with a null tag, so the fragment manager cannot find it later by tag.
	 */
	public final void show(androidx.fragment.app.FragmentManager fm) {
		Intrinsics.checkParameterIsNotNull(fm, "fm");
		super.show(fm, null);
	}

	public final void setListener(Callback handler) {
		Intrinsics.checkParameterIsNotNull(handler, "handler");
		this.listener = handler;
	}

	/**
	 * If the platform app is not installed, a toast names it and the dialog stays open. Otherwise
	 * a web share is built and sent, and the dialog closes.
	 */
	private final void shareTo(SHARE_MEDIA media) {
		if (!UMShareAPI.get(this.getActivity()).isInstall(this.getActivity(), media)) {
			// duration is left to its default value (mask 2)
			ToastKt.showToast$default(this, this.notInstalledMessage(media), 0, 2, null);
		} else {
			// The game name fills fmt_share_content, which serves as both the shared text and the
			// web description; the game icon becomes the thumbnail.
			String content = this.getString(com.jalnotra.assistant.R.string.fmt_share_content, new Object[]{getGame(this).getName()});
			Intrinsics.checkExpressionValueIsNotNull(content, "getString(R.string.fmt_s…content, mExtraGame.name)");
			String desc = content;
			Context context = this.getContext();
			String icon = getGame(this).getIcon();
			UMImage image = new UMImage(context, icon);
			String link = this.buildShareLink();
			UMWeb web = new UMWeb(link);
			web.setTitle(this.getString(com.jalnotra.assistant.R.string.share_title));
			web.setDescription(desc);
			web.setThumb(image);
			ShareAction action = new ShareAction(this.getActivity());
			action.setPlatform(media);
			action.withText(desc).withMedia(web).share();
			// The dialog is dismissed as soon as share() returns.
			this.dismiss();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.clearViewCache();
	}

	// looks a view up once and keeps it until the view is destroyed
	public View findCachedViewById(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View cached = (View) this.viewCache.get(id);
		if (cached == null) {
			View root = this.getView();
			// Before the view exists or after it is destroyed there is no root, so the method
			// returns null and caches nothing.
			if (root == null) {
				return null;
			}

			cached = root.findViewById(id);
			// An id that is not found is stored as null, so the next call looks it up again.
			this.viewCache.put(id, cached);
		}

		return cached;
	}

	public void clearViewCache() {
		HashMap cache = this.viewCache;
		if (cache != null) {
			cache.clear();
		}

	}

	/**
	 * Actions the dialog leaves to its host; each one is called on its button's click, just before
	 * the dialog dismisses.
	 */
	public interface Callback {
		void onServiceClicked();

		void onExitClicked();

		void onReloadClicked();

		void onShortcutClicked();
	}

	public static final class Companion {
		/**
		 * The game is stored as a parcelable argument under "GAME", the key onCreate reads back,
		 * so it is restored along with the fragment.
		 */
		public final GameShareDialog newInstance(Game extra) {
			Intrinsics.checkParameterIsNotNull(extra, "extra");
			GameShareDialog dialog = new GameShareDialog();
			Bundle bundle = new Bundle();
			bundle.putParcelable("GAME", extra);
			dialog.setArguments(bundle);
			return dialog;
		}

		private Companion() {
		}

		/**
		 * Lets the outer class build the single Companion in spite of the private constructor; the
		 * marker is not used, and null is passed for it.
		 */
		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}
	}
}
