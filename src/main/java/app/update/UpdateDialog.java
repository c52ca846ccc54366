package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.AppVersion;
import com.jalnotra.assistant.service.AppDownloadService;
import com.jalnotra.assistant.ui.InstallPuppetAct;

import app.common.ViewIds;
import app.common.util.ToastKt;
import app.common.log.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 检查更新提示框
 */
public final class UpdateDialog
        extends b.j.a.d_2
        implements EasyPermissions.PermissionCallbacks {
    public static final UpdateDialog.Companion Companion = new UpdateDialog.Companion(null);

    private AppVersion version;

    private HashMap viewCache;

    @Override
    public void c(Bundle bundle) {
        super.c(bundle);
        this.b(1, R.style.Dialog_NewVersion);
        final Bundle version;
        // The dialog must be built with newInstance; missing arguments or version cause a
        // NullPointerException here.
        if ((version = this.n()) != null) {
            final Parcelable parcelable;
            if ((parcelable = version.getParcelable("VERSION")) != null) {
                this.version = (AppVersion) parcelable;
                Logger.debug("NewVersionDialog", "onCreate: " + this.version);
                // The dialog cannot be dismissed by back or outside touch, so only the button
                // moves on.
                this.j(false);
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
    public View a(LayoutInflater inflater
            , ViewGroup viewgroup
            , Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_new_version, viewgroup, false);
    }

    @Override
    public void a(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.a(view, bundle);
        Logger.debug("NewVersionDialog", "onViewCreated: " + this.version.getNewVersionDesc());
        final TextView updateDesc = (TextView) this.findViewCached(ViewIds.update_desc);
        Intrinsics.checkExpressionValueIsNotNull(updateDesc, "update_desc");
        updateDesc.setText(this.version.getNewVersionDesc());
        ((Button) this.findViewCached(ViewIds.positive)).setOnClickListener(new PositiveClickListener(this));
    }

    @Override
    public void S() {
        super.S();
        this.clearViewCache();
    }

    /**
     * 点击确定时调用
     */
    public static final void onPositiveClick(final UpdateDialog dialog) {
        dialog.checkStoragePermission();
    }

    private final void checkStoragePermission() {
        // Write permission is needed because the APK is stored in the public Downloads directory.
        if (EasyPermissions.hasPermissions(this.ha(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            this.downloadOrInstall();
        } else {
            // Request code 222 must match the check in onPermissionsGranted.
            EasyPermissions.requestPermissions(this
                    , this.a(R.string.rationale_image_pick_storage)
                    , 222
                    , new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }

    private final void downloadOrInstall() {
        // Only one download can run; another tap only shows a toast.
        if (AppDownloadService.downloading) {
            ToastKt.showToast$default(this, "正在下载中", 0, 2, null);
        } else {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Object[] args = new Object[]{this.version.getLastVersion()};
            // The file name includes the version, so a finished download of the same version is
            // found again; %d needs an integer version.
            final String filename = String.format("小新助手-%d.apk", Arrays.copyOf(args, args.length));
            Logger.debug("NewVersionDialog", "doNext: filename = " + filename);
            final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
            // A leftover file is installed only if it is this app and signed like it; otherwise it
            // is deleted and downloaded again.
            if (file.exists() && this.isOwnSignedPackage(this.ha(), file)) {
                InstallPuppetAct.Launcher launcher = InstallPuppetAct.launcher;
                Context context = this.ha();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                String apkPath = file.getPath();
                Intrinsics.checkExpressionValueIsNotNull(apkPath, "file.path");
                launcher.start(context, apkPath);
                this.ja();
            } else {
                ToastKt.showToast$default(this, "下载新版本中...", 0, 2, null);
                if (file.exists()) {
                    file.delete();
                }
                final Context context = this.ha();
                String apkPath = file.getPath();
                String downloadUrl = this.version.getDownloadurl();
                if (downloadUrl == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                AppDownloadService.start(context, apkPath, downloadUrl);
                this.ja();
            }
        }
    }


    /**
     * 判断已存在的安装包是否为本应用且签名一致
     */
    private boolean isOwnSignedPackage(final Context context, final File file) {
        // The package name and signatures must both match before an existing file is trusted as an
        // update.
        final PackageManager pm = context.getPackageManager();
        final PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // An unparseable archive or one without signatures counts as a mismatch.
        if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            final PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures in order and needs the same count.
            return Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode
            , String[] permissions
            , int[] grantResults) {

        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        // EasyPermissions needs the raw result to call the granted or denied callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode
                                     , List<String> perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        if (requestCode == 222) {
            this.downloadOrInstall();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode
            , List<String> perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        ToastKt.showToast$default(this, "权限被拒绝", 0, 2, null);
    }

    /**
     * Returns null before the view exists and keeps a null result from findViewById in the cache.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            // With no root view yet, the cache is left empty so a later call can try again.
            if ((view = this.F()) == null) {
                return view;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Called when the view is destroyed, so cached views from an old layout are not reused.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public static final class Companion {
        /**
         * 新建一个实例
         *
         * @param version 版本信息
         * @return UpdateDialog
         */
        public final UpdateDialog newInstance(AppVersion version) {
            Intrinsics.checkParameterIsNotNull(version, "version");
            UpdateDialog dialog = new UpdateDialog();
            Bundle arguments = new Bundle();
            // The key "VERSION" must match the one read when the dialog is created.
            arguments.putParcelable("VERSION", version);
            dialog.m(arguments);
            return dialog;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
