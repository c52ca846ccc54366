/*
 * The screen state lives in two LiveData values, userInfo and userProfileSet. The update functions
 * patch these after another screen or an authorisation finishes, while the click functions only
 * fire SingleLiveEvents. Each update copies the current value with one field changed. When nothing
 * is loaded yet, it falls back to the whole stored current user from UserPrefs. The QQ and WeChat
 * prompts first read the bound flags in userProfileSet, so their result depends on whether that
 * value has been loaded.
 */
package com.jalnotra.assistant.ui.my.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.base.LoadingViewModel
import app.common.prefs.UserPrefs
import com.jalnotra.assistant.bean.UserInfo
import com.jalnotra.assistant.bean.UserProfileSet
import com.jalnotra.assistant.ui.SingleLiveEvent
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * State of the profile screen. The layout reads userInfo and userProfileSet and calls the prompt
 * functions on clicks; each prompt fires a one-off event that the screen turns into a dialog, a
 * picker or another screen.
 */
class ProfileViewModel : LoadingViewModel() {

    val userInfo = MutableLiveData<UserInfo>()
    val userProfileSet = MutableLiveData<UserProfileSet>()

    /** true once the bind status is loaded, false when loading it failed. */
    val toggleEvent = MutableLiveData<Boolean>()
    val toggleLive: LiveData<Boolean>
        get() = toggleEvent

    val toastEvent = SingleLiveEvent<String>()
    val toastLive: LiveData<String>
        get() = toastEvent

    val avatarPickEvent = SingleLiveEvent<Void>()
    val mobileBindEvent = SingleLiveEvent<Void>()
    val nicknameEdit = SingleLiveEvent<Void>()
    val qqBindEvent = SingleLiveEvent<Void>()
    val wechatBindEvent = SingleLiveEvent<Void>()
    val passwordEditEvent = SingleLiveEvent<Void>()
    val logoutEvent = SingleLiveEvent<Void>()

    /** Set once a new avatar is uploaded, so the caller of the screen refreshes its header. */
    var isAvatarUpdated = false
        private set

    fun loadProfile() = start()

    fun pickAvatar() = avatarPickEvent.call()

    fun promptBindMobile() = mobileBindEvent.call()

    fun editNickname() = nicknameEdit.call()

    /** Only an account without QQ bound offers the QQ authorisation. */
    fun promptBindQq() {
        // A profile set that is not loaded yet also counts as unbound, so the event fires. Only a
        // qqSet of exactly 1 suppresses it.
        if (userProfileSet.value?.qqSet != 1) qqBindEvent.call()
    }

    /** Only an account without WeChat bound offers the WeChat authorisation. */
    fun promptBindWechat() {
        if (userProfileSet.value?.wechatSet != 1) wechatBindEvent.call()
    }

    fun editPassword() = passwordEditEvent.call()

    fun logout() = logoutEvent.call()

    /** The bind-mobile screen has stored the new number in UserPrefs. */
    fun updateMobile(mobile: String?) {
        // With no userInfo yet the copy is skipped and the stored user is shown instead, so the
        // number appears there only because UserPrefs already holds it.
        userInfo.value = userInfo.value?.copy(mobile = mobile) ?: UserPrefs.INSTANCE.currentUser
    }

    /** The nickname screen has stored the new name in UserPrefs. */
    fun updateNickname(nickname: String?) {
        userInfo.value = userInfo.value?.copy(nickname = nickname) ?: UserPrefs.INSTANCE.currentUser
    }

    fun updateAvatar(avatar: String) {
        UserPrefs.INSTANCE.updateAvatar(avatar)
        // The flag is raised before the LiveData update and nothing in this class clears it, so
        // one upload during the screen's life is enough for the caller to refresh.
        isAvatarUpdated = true
        userInfo.value = userInfo.value?.copy(avatar = avatar) ?: UserPrefs.INSTANCE.currentUser
    }

    fun updateBoundState(platform: SHARE_MEDIA) {
        // Without a loaded profile set there is nothing to patch, so the call does nothing.
        val set = userProfileSet.value ?: return
        // Any platform other than QQ sets wechatSet, in the same way that bindThirdParty treats
        // every non-QQ platform as WeChat.
        userProfileSet.value = if (platform == SHARE_MEDIA.QQ) set.copy(qqSet = 1) else set.copy(wechatSet = 1)
    }

    /** Binds the authorised QQ or WeChat account; any platform other than QQ is sent as wechat. */
    fun bindThirdParty(platform: SHARE_MEDIA, data: Map<String, String>) {
        val source = if (platform == SHARE_MEDIA.QQ) "qqSet" else "wechat"
        // Map.getValue throws NoSuchElementException when openid or unionid is absent, so the
        // authorisation data must contain both keys.
        bindThirdPlatform(data.getValue("openid"), data.getValue("unionid"), source, platform)
    }
}
