/*
 * Hosts the user profile screen: a MultiStateActivity whose content is a data-bound layout driven
 * by ProfileViewModel. onCreate wires each view-model live event to a small observer in this
 * package, which opens a sub-screen with request code 233, 234 or 235, shows a dialog, starts QQ
 * or WeChat authorization, or picks an avatar. Results from those screens come back through
 * onActivityResult, which reloads the mobile number or nickname from UserPrefs, or logs out after
 * a password change. The lazily built PhotoPicker is shared by the avatar flow, the permission
 * callbacks and onActivityResult, and is released in onDestroy.
 */
package com.jalnotra.assistant.ui.my.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.common.prefs.UserPrefs;
import app.binding.ProfileBinding;
import app.common.log.Logger;
import app.install.LoginNotifier;
import com.jalnotra.assistant.ui.base.MultiStateActivity;
import com.jalnotra.assistant.ui.my.PhotoPicker;
import com.jalnotra.assistant.ui.sign.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import pub.devrel.easypermissions.EasyPermissions;

public final class UserProfileAct extends MultiStateActivity implements EasyPermissions.PermissionCallbacks {
    static final /* synthetic */ KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfileAct.class), "mPhotoPicker", "getMPhotoPicker()Lcom/jalnotra/assistant/ui/my/PhotoPicker;"))};
    public static final Companion COMPANION = new Companion(null);

    /**
     * Set only in createContentView; every read before that throws the uninitialized-property
     * exception.
     */
    private ProfileBinding mBinding;
    /**
     * Assigned in onCreate; each accessor that checks it throws instead of returning null if
     * onCreate has not run.
     */
    private ProfileViewModel mViewModel;

    /**
     * Set when the nickname screen returns OK; together with the view model's avatar flag it
     * decides in finish whether the caller gets RESULT_OK.
     */
    private boolean nicknameChanged;
    /**
     * Set only by logout; isExitEnabled reports its negation.
     */
    private boolean loggedOut;

    /**
     * Built by PhotoPickerFactory on the first getMPhotoPicker call, which onActivityResult,
     * onDestroy and the permission callbacks all make.
     */
    private final Lazy mPhotoPicker = LazyKt.lazy(new PhotoPickerFactory(this));
    /**
     * One listener instance serves both the QQ and the WeChat authorization.
     */
    private final ShareAuthListener shareAuthListener = new ShareAuthListener(this);

    // Accessors used by the observers and listeners in this package.
    public static final void startQqLogin(UserProfileAct act) {
        act.loginWithQq();
    }

    public static final void startWeixinLogin(UserProfileAct act) {
        act.loginWithWeixin();
    }

    public static final PhotoPicker obtainPhotoPicker(UserProfileAct act) {
        return act.getMPhotoPicker();
    }

    /**
     * Throws the Kotlin uninitialized-property exception rather than returning null when called
     * before onCreate assigns the view model.
     */
    public static final ProfileViewModel getViewModel(UserProfileAct act) {
        ProfileViewModel profileViewModel = act.mViewModel;
        if (profileViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        return profileViewModel;
    }

    public static final void performLogout(UserProfileAct act) {
        act.logout();
    }

    public static final void onAuthorized(UserProfileAct act) {
        act.showContent();
    }

    public static final void onUnauthorized(UserProfileAct act) {
        act.showError();
    }

    private final void loginWithQq() {
        // The result goes to shareAuthListener; the authorization screen's own result also arrives
        // through onActivityResult, which forwards it to UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, shareAuthListener);
    }

    private final void loginWithWeixin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, shareAuthListener);
    }

    // Clears the stored account and returns to the login screen.
    private final void logout() {
        // Flagged first, so isExitEnabled already reports false while the rest of the logout and
        // finish run.
        loggedOut = true;
        UserPrefs.INSTANCE.clearUser();
        LoginNotifier.INSTANCE.notifyLogout();
        // Starts the login screen and then finishes this one; finish still applies its RESULT_OK
        // check.
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void finish() {
        // RESULT_OK is set only when the nickname or avatar changed; otherwise the result is left
        // as it was. mViewModel is read directly here, so finish assumes onCreate has assigned it.
        if (!nicknameChanged && !mViewModel.isAvatarUpdated()) {
            // Nothing is updated.
        } else {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected boolean isExitEnabled() {
        return !loggedOut;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("UserProfileAct", "onActivityResult: requestCode = " + requestCode + ",resultCode = " + resultCode);
        // Every result, whatever its code, reaches both the photo picker and UMShareAPI before the
        // profile's own codes are checked.
        getMPhotoPicker().onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Cancelled screens leave the profile unchanged.
        if (resultCode == RESULT_OK) {
            // Code 233 comes from MobileCheckObserver, 234 from NicknameEditObserver and 235 from
            // PasswordDialogClickListener; other codes are not handled here.
            switch (requestCode) {
                case 233: {
                    // The new mobile is read back from UserPrefs, not from the result Intent.
                    String mobile = UserPrefs.INSTANCE.getCurrentUser().getMobile();
                    ProfileViewModel profileViewModel = mViewModel;
                    if (profileViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    }
                    profileViewModel.updateMobile(mobile);
                    break;
                }
                case 234: {
                    // Recorded so that finish reports RESULT_OK to the caller.
                    nicknameChanged = true;
                    String nickname = UserPrefs.INSTANCE.getCurrentUser().getNickname();
                    ProfileViewModel profileViewModel2 = mViewModel;
                    if (profileViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                        throw null;
                    }
                    profileViewModel2.updateNickname(nickname);
                    break;
                }
                case 235:
                    // A completed password change ends the session: logout clears the stored user
                    // and opens the login screen.
                    logout();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders gives back the same ProfileViewModel for this activity across
        // configuration changes.
        ViewModel model = ViewModelProviders.of(this).get(ProfileViewModel.class);
        mViewModel = (ProfileViewModel) model;
        // Requires createContentView to have stored the binding already, or the
        // uninitialized-property exception is thrown.
        ProfileBinding profileBinding = mBinding;
        if (profileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Gives the layout's binding expressions this view model.
        profileBinding.setViewModel(mViewModel);
        ProfileViewModel profileViewModel = mViewModel;
        if (profileViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // Each observe call is tied to this activity's lifecycle, so updates arrive only while it
        // is started and stop when it is destroyed.
        profileViewModel.getLoading().observe(this, new BindStatusObserver(this));
        ProfileViewModel profileViewModel2 = mViewModel;
        if (profileViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        LoginStateObserver<Object> loginStateObserver = new LoginStateObserver<Object>(this);
        profileViewModel2.getToggleLive().observe(this, loginStateObserver);
        ProfileViewModel profileViewModel3 = mViewModel;
        if (profileViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        profileViewModel3.getToastLive().observe(this, new ToastObserver(this));
        ProfileViewModel profileViewModel4 = mViewModel;
        if (profileViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        AvatarPickObserver avatarPickObserver = new AvatarPickObserver(this);
        profileViewModel4.getAvatarPickEvent().observe(this, avatarPickObserver);
        ProfileViewModel profileViewModel5 = mViewModel;
        if (profileViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        MobileCheckObserver mobileCheckObserver = new MobileCheckObserver(this);
        profileViewModel5.getMobileBindEvent().observe(this, mobileCheckObserver);
        ProfileViewModel profileViewModel6 = mViewModel;
        if (profileViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        NicknameEditObserver nicknameEditObserver = new NicknameEditObserver(this);
        profileViewModel6.getNicknameEdit().observe(this, nicknameEditObserver);
        ProfileViewModel profileViewModel7 = mViewModel;
        if (profileViewModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        QqLoginObserver qqLoginObserver = new QqLoginObserver(this);
        profileViewModel7.getQqBindEvent().observe(this, qqLoginObserver);
        ProfileViewModel profileViewModel8 = mViewModel;
        if (profileViewModel8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        WeixinLoginObserver weixinLoginObserver = new WeixinLoginObserver(this);
        profileViewModel8.getWechatBindEvent().observe(this, weixinLoginObserver);
        ProfileViewModel profileViewModel9 = mViewModel;
        if (profileViewModel9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        PasswordDialogObserver passwordDialogObserver = new PasswordDialogObserver(this);
        profileViewModel9.getPasswordEditEvent().observe(this, passwordDialogObserver);
        ProfileViewModel profileViewModel10 = mViewModel;
        if (profileViewModel10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        LogoutObserver logoutObserver = new LogoutObserver(this);
        profileViewModel10.getLogoutEvent().observe(this, logoutObserver);
        ProfileViewModel profileViewModel11 = mViewModel;
        if (profileViewModel11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // Starts the first profile load after all observers are registered.
        profileViewModel11.loadProfile();
        // Configured before any QQ or WeChat request can be made from the observers above.
        UMShareConfig uMShareConfig = new UMShareConfig();
        uMShareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(uMShareConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Creates the picker if it was never used, then releases it.
        getMPhotoPicker().release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // EasyPermissions turns the raw results into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void loadContent() {
        ProfileViewModel profileViewModel = mViewModel;
        if (profileViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // Reloads through the same view-model call that onCreate starts with.
        profileViewModel.loadProfile();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        ProfileBinding profileBinding = ProfileBinding.inflate(inflater);
        Intrinsics.checkExpressionValueIsNotNull(profileBinding, "ProfileBinding.inflate(inflater)");
        // Stored here because onCreate reads mBinding to attach the view model.
        this.mBinding = profileBinding;
        ProfileBinding profileBinding2 = this.mBinding;
        if (profileBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        profileBinding2.setLifecycleOwner(this);
        ProfileBinding profileBinding3 = this.mBinding;
        if (profileBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        View root = profileBinding3.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "mBinding.root");
        return root;
    }

    @Override
    protected void bindContentView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        // Forwarded so the picker can react to its own permission request being refused.
        getMPhotoPicker().onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        // Forwarded so the picker can go on with the action it requested permission for.
        getMPhotoPicker().onPermissionsGranted(requestCode, perms);
    }

    private final PhotoPicker getMPhotoPicker() {
        // The first call builds the picker, and later calls return that same instance.
        return (PhotoPicker) mPhotoPicker.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
