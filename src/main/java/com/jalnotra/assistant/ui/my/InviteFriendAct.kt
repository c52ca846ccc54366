/*
 * Invite-friend screen: it shows the user's invite code, lets the user submit another person's
 * code and shares an invite link through the Umeng share SDK. Each button gets its own listener
 * object that calls back into this activity. Code submission goes through the nested
 * InviteCodeViewModel, whose loading and result streams are observed in onCreate. Sharing checks
 * that the target app is installed, then sends a web card built from string resources and the
 * stored uid.
 */
package com.jalnotra.assistant.ui.my

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import app.common.ViewIds
import app.common.base.LoadingViewModel
import app.common.resource.Resource
import app.common.prefs.UserPrefs
import app.common.util.ToastKt.showToast
import com.jalnotra.assistant.R
import com.jalnotra.assistant.app.LoginUtils
import com.jalnotra.assistant.ui.SingleLiveEvent
import com.jalnotra.assistant.ui.base.ToolbarActivity
import com.jalnotra.assistant.ui.my.earn.OpenInviteFriendAction
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.launch

class InviteFriendAct : ToolbarActivity() {

    private lateinit var mViewModel: InviteCodeViewModel

    internal fun getInviteShareLink(): String {
        // The link is a formatted string resource filled with the uid from UserPrefs, so every
        // user shares a different link.
        return getString(R.string.invite_share_link, UserPrefs.INSTANCE.uid)
    }

    internal fun submitInviteCode() {
        val code = findViewById<EditText>(R.id.invite_code_edit)!!.text.toString().trim()
        // Input is trimmed first, so surrounding spaces don't count; a code such as "12345" has
        // only five characters and gets the toast, with no request sent.
        if (code.isNotEmpty() && code.length >= 6) {
            mViewModel.submitInviteCode(code)
        } else {
            showToast(this, "请输入正确的邀请码")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_invite_friend)
        // The invite code shown on screen is the current user's username.
        findViewById<TextView>(ViewIds.invite_code)!!.text = UserPrefs.INSTANCE.currentUser.username
        findViewById<View>(R.id.copy)!!.setOnClickListener(CopyClickListener(this))
        findViewById<View>(ViewIds.submit)!!.setOnClickListener(SubmitClickListener(this))
        findViewById<View>(ViewIds.share_wx)!!.setOnClickListener(ShareWxClickListener(this))
        findViewById<View>(ViewIds.share_wx_circle)!!.setOnClickListener(ShareWxCircleClickListener(this))
        findViewById<View>(ViewIds.share_sina)!!.setOnClickListener(ShareSinaClickListener(this))
        findViewById<View>(ViewIds.share_qq)!!.setOnClickListener(ShareQqClickListener(this))
        findViewById<View>(ViewIds.share_qzone)!!.setOnClickListener(ShareQzoneClickListener(this))
        findViewById<View>(ViewIds.copy_link)!!.setOnClickListener(CopyLinkClickListener(this))
        mViewModel = ViewModelProviders.of(this).get(InviteCodeViewModel::class.java)
        // loading is inherited from LoadingViewModel; result is the read-only view of
        // resultLiveData.
        mViewModel.loading.observe(this, LoadingObserver(this))
        mViewModel.result.observe(this, ResultObserver(this))
    }

    internal fun shareViaPlatform(platform: SHARE_MEDIA) {
        val api = UMShareAPI.get(this)
        // Checking the client first means a missing app produces a toast, not a share attempt.
        if (!api.isInstall(this, platform)) {
            showToast(this, getNotInstalledMessage(platform))
            return
        }
        val content = getString(R.string.invite_share_content)
        // The thumbnail's source comes from a string resource.
        val image = UMImage(this, getString(R.string.invite_share_logo))
        val url = UMWeb(getInviteShareLink())
        url.title = getString(R.string.invite_share_title)
        url.description = content
        url.setThumb(image)
        // with applies the builder calls to one ShareAction: the platform, text and web media are
        // all set before share() sends it.
        with (ShareAction(this)) {
            setPlatform(platform)
            withText(content)
            withMedia(url)
            share()
        }
    }

    /**
     * WeChat and Moments share one message, as do QQ and Qzone; any other platform yields an empty
     * string.
     */
    private fun getNotInstalledMessage(platform: SHARE_MEDIA): String {
        return when (platform) {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> {
                "微信未安装"
            }
            SHARE_MEDIA.SINA -> {
                "新浪微博未安装"
            }
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> {
                "QQ未安装"
            }
            else -> ""
        }
    }

    /**
     * Supplies the loading stream observed by the activity and the scope that launch runs in, both
     * inherited from LoadingViewModel.
     */
    class InviteCodeViewModel : LoadingViewModel() {

        /**
         * Writes go through this internal field, while observers only see it through result as
         * LiveData.
         */
        internal val resultLiveData = SingleLiveEvent<Resource<Any>>()
        val result: LiveData<Resource<Any>>
            get() = resultLiveData

        /**
         * Returns as soon as the coroutine is launched; it does not wait for inviteFriend to
         * finish.
         */
        fun submitInviteCode(inviteCode: String) = launch {
            inviteFriend(inviteCode)
        }
    }

    companion object {

        fun start(ctx: Activity) {
            // The action is always built, but only the login check below decides whether it runs.
            val action = OpenInviteFriendAction(ctx)
            // opens the screen only once the login check passes
            if (LoginUtils.requireLogin(ctx)) {
                action()
            }
        }
    }
}
