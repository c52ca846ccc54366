/*
 * Shows the QR code image, saves it to the public Pictures folder on a long press, and holds a
 * view model that runs an award exchange. Saving runs in order: saveQrCode calls
 * saveWithPermission, which asks for storage write access if needed. loadQrCode then shows a
 * loading dialog and has Glide download the image as a file. WeChatQrTarget hands that file to
 * saveQrFile, which copies it. LoadingObserver and ResultObserver observe the view model's loading
 * flag and result, tied to this activity's lifecycle.
 */
package com.jalnotra.assistant.ui.my.earn;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.common.ViewIds;
import app.common.base.LoadingViewModel;
import app.common.resource.Resource;
import app.common.core.tools.FileUtils;
import app.common.util.ImageViewExtKt;
import app.common.util.ToastKt;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.glide.AssistantGlide;
import com.jalnotra.assistant.ui.base.ToolbarActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so that the result forwarded in
 * onRequestPermissionsResult comes back to onPermissionsGranted or onPermissionsDenied.
 */
public final class FollowWeChatAct extends ToolbarActivity implements EasyPermissions.PermissionCallbacks {
    public static final Companion companion = new Companion(null);
    private HashMap _$_findViewCache;
    /**
     * Set in onCreate; reading it earlier through access$getViewModel$p throws an
     * uninitialized-property exception.
     */
    private FollowWeChatViewModel viewModel;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class FollowWeChatViewModel extends LoadingViewModel {
        private final MutableLiveData<Resource> resultLiveData = new MutableLiveData<>();

        /**
         * Exposes the mutable LiveData outside the class, while getResultLiveData hands observers
         * only the read-only type.
         */
        public static final MutableLiveData access$getResultLiveData$p(FollowWeChatViewModel viewModel) {
            return viewModel.resultLiveData;
        }

        public final LiveData<Resource> getResultLiveData() {
            return this.resultLiveData;
        }

        /**
         * Launches the exchange for the given code in a coroutine scoped to this view model and
         * returns its Job. A null code throws before anything is launched.
         */
        public final Job exchangeAward(String code) {
            Intrinsics.checkParameterIsNotNull(code, "code");
            return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ExchangeCoroutineKt.exchange(this, code, continuation));
        }
    }

    public static final FollowWeChatViewModel access$getViewModel$p(FollowWeChatAct followWeChatAct) {
        FollowWeChatViewModel followWeChatViewModel = followWeChatAct.viewModel;
        if (followWeChatViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        return followWeChatViewModel;
    }

    /**
     * Entry point for SaveQrLongClickListener, which as a separate class cannot call the private
     * saveWithPermission.
     */
    public static final void saveQrCode(FollowWeChatAct followWeChatAct) {
        followWeChatAct.saveWithPermission();
    }

    // Downloads the QR code image as a file; the target saves it once it is ready.
    private final void loadQrCode() {
        showLoadingDialog();
        AssistantGlide.with(this).download(getString(R.string.wx_qr_code)).into(new WeChatQrTarget(this));
    }

    private final void saveWithPermission() {
        // With the permission already held, the download starts at once. Otherwise request code
        // 233 is passed along, but neither callback checks it, so any grant starts the download.
        if (EasyPermissions.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            loadQrCode();
        } else {
            // If the user grants access, onPermissionsGranted downloads the image. If the user
            // refuses, onPermissionsDenied shows a toast.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_image_pick_storage), 233,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_follow_ex);
        // Displays the image named by the wx_qr_code string, the same string loadQrCode later
        // downloads.
        ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.qr_code);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "qr_code");
        String string = getString(R.string.wx_qr_code);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.wx_qr_code)");
        ImageViewExtKt.loadImage(imageView, string);
        ((ImageView) _$_findCachedViewById(ViewIds.qr_code)).setOnLongClickListener(new SaveQrLongClickListener(this));
        ((Button) _$_findCachedViewById(ViewIds.exchange_award)).setOnClickListener(new ExchangeClickListener(this));
        // ViewModelProviders keeps the same view model across configuration changes, so a running
        // exchange and its LiveData values outlive a rotation.
        ViewModel model = ViewModelProviders.of(this).get(FollowWeChatViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(this).get(T::class.java)");
        this.viewModel = (FollowWeChatViewModel) model;
        LoadingViewModel loadingViewModel = this.viewModel;
        if (loadingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // LiveData replays its latest value to a newly attached observer, so after a configuration
        // change the last loading state and result are delivered again.
        loadingViewModel.getLoading().observe(this, new LoadingObserver(this));
        FollowWeChatViewModel followWeChatViewModel = this.viewModel;
        if (followWeChatViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        followWeChatViewModel.getResultLiveData().observe(this, new ResultObserver(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // Forwarding to EasyPermissions is what routes the outcome to onPermissionsGranted or
        // onPermissionsDenied; without it neither callback runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Called by WeChatQrTarget with the downloaded file, because saveImageToGallery is private.
     */
    public static final void saveQrFile(FollowWeChatAct followWeChatAct, File file) {
        followWeChatAct.saveImageToGallery(file);
    }

    // Permission granted.
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Restarts the save flow at the download step, whatever the request code or the listed
        // permissions.
        loadQrCode();
    }

    // Permission denied.
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        ToastKt.showToast$default(this, "权限被拒绝，无法继续保存。", 0, 2, null);
    }

    // Copies the downloaded QR code into the public Pictures folder.
    private final void saveImageToGallery(File file) {
        // Closes the loading dialog first, so it is dismissed whatever the copy outcome.
        hideLoading();
        File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "晨光乐园微信公众号二维码.jpg");
        // An existing file of the same name is left untouched and reported as already saved, so a
        // second save never overwrites it.
        if (file2.exists()) {
            ToastKt.showToast$default(this, "已保存", 0, 2, null);
        } else if (FileUtils.copyFile(file, file2)) {
            ToastKt.showToast$default(this, "保存成功", 0, 2, null);
            // Scanning the copied file makes the media store index it, so gallery apps can show
            // it.
            MediaScannerConnection.scanFile(this, new String[]{file2.getPath()}, null, null);
        } else {
            ToastKt.showToast$default(this, "保存失败", 0, 2, null);
        }
    }

    /**
     * Looks each view up once and caches it in a map created on first use. A null result is stored
     * too, but a null hit reads as a miss, so findViewById runs again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
