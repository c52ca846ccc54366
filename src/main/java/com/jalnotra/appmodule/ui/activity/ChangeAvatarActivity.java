/*
 * Lets the user take a photo or pick one from the gallery. The system crop activity then cuts a
 * 150x150 square, which is saved to external storage and uploaded as the avatar. Control passes
 * through onActivityResult: a pick or capture result calls cropImage, and the crop result's bitmap
 * is written to ky_avatar.jpg and passed to uploadAvatar. AvatarIntentHelper starts the camera and
 * gallery from a Context that must be this activity, so results come back here. finish deletes the
 * camera file and the cropped file.
 */
package com.jalnotra.appmodule.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.ChangeAvatarBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.avatar.JSONAvatar;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.trello.rxlifecycle.android.ActivityEvent;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeAvatarActivity extends AppMaterialActivity<ChangeAvatarBinding> {
    /**
     * Created the first time uploadAvatar runs, and dismissed in handleAvatarResult.
     */
    private LoadingDialog progressDialog = null;
    /**
     * These codes tell onActivityResult which of the three results has arrived, so they must stay
     * distinct.
     */
    final static int REQUEST_PICK_IMAGE = 2;
    final static int REQUEST_CAPTURE_IMAGE = 3;
    final static int REQUEST_CROP_IMAGE = 4;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintColor(Color.TRANSPARENT);
        setDataBindingView(R.layout.act_change_avatar);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
        // createTempFileName returns a fixed name, so this is the same file that startCamera asked
        // the camera to write.
        File cameraImg = new File(Environment.getExternalStorageDirectory(), AvatarIntentHelper.createTempFileName());
        if (cameraImg != null && cameraImg.exists()) {
            cameraImg.delete();
        }

        // The cropped image written in onActivityResult; it is removed on every finish, including
        // after a successful upload.
        File file = new File(Environment.getExternalStorageDirectory(), "ky_avatar.jpg");
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    private void uploadAvatar(File avatar) {
        // With no login, the user is sent to the login screen and nothing is uploaded.
        if (!UserSession.get(this).isLoggedIn()) {
            new Navigator().open(this, LoginActivity.class);
            return;
        }

        if (progressDialog == null) {
            progressDialog = new LoadingDialog();
        }
        progressDialog.show(this, "与服务器通信中...", false);

        // Sent as the multipart field "photos" with file name "icon.png" and type image/png. This
        // matches the PNG compression used when the file was written, even though the file is
        // named .jpg.
        MultipartBody.Part image = MultipartBody.Part.createFormData("photos", "icon.png", RequestBody.create(MediaType.parse("image/png"), avatar));
        String uid = UserSession.get(this).getUserId();
        String sessionId = UserSession.get(this).getSessionId();

        ApiService apiServie = (ApiService) RetrofitClient.get(ApiConfig.class).getService();
        // Runs on the io scheduler and delivers on the main thread. It is unsubscribed at DESTROY,
        // so neither callback runs on a destroyed activity.
        apiServie.uploadAvatar(uid, sessionId, image)
            .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnCompleted(() -> { })
            .subscribe(this::onAvatarResult, this::onAvatarError);
    }

    private void onAvatarResult(JSONAvatar result) {
        handleAvatarResult(result, null);
    }

    private void onAvatarError(Throwable e) {
        handleAvatarResult(null, e);
    }

    /**
     * Code 0 is success: the returned picture URL is stored in the session, userInfoChanged is
     * flagged so other screens can refresh, and the activity closes. Code 1037 marks the login as
     * expired and opens the login screen. Any other code shows the server's error text. On a
     * thrown error, result is null, and only the dialog is closed.
     */
    private void handleAvatarResult(JSONAvatar result, Throwable e) {

        // Dismissed before any branch, so the dialog closes whatever the outcome.
        progressDialog.dismiss();
        if (result != null) {
            if (result.getResult() == 0) {
                ToastBuilder.make(this, "图像上传成功!").show();
                UserSession.get(getActivity()).setAvatarUrl(result.getData().getPic());
                AppConstants.userInfoChanged = true;
                finish();

            } else if (result.getResult() == 1037) {
                UserSession.get(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                Navigator navigator = new Navigator();
                navigator.open(this, LoginActivity.class);
            } else {
                ToastBuilder.make(this, result.getError()).show();
            }
        }
    }

    /**
     * Static helpers that cast their Context to Activity, so they must be given an Activity; the
     * results arrive in that activity's onActivityResult.
     */
    public static class AvatarIntentHelper {
        public static void startCamera(Context context) {
            File f = new File(Environment.getExternalStorageDirectory(), createTempFileName());
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to this fixed file instead of returning it in the
            // intent, so the REQUEST_CAPTURE_IMAGE branch reads the file back.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            ((Activity) context).startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
        }

        public static void startGalleryPick(Context context) {
            Intent intent = new Intent(Intent.ACTION_PICK,null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            ((Activity) context).startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }

        public static void closeActivity(Context context) {
            ((Activity)context).finish();
        }

        /**
         * The date is computed but not used; the returned name is always the same constant.
         */
        private static String createTempFileName() {
            Date curDate = new Date(System.currentTimeMillis());
            return "ky_avatar_temp.jpg";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // A cancelled pick or a null intent is ignored, and no crop starts.
                if (data != null && resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    cropImage(uri, 150);
                }
            break;
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The camera result carries no image here, so the photo is read from the file
                    // named by createTempFileName.
                    File cameraImg = new File(Environment.getExternalStorageDirectory(), AvatarIntentHelper.createTempFileName());
                    cropImage(Uri.fromFile(cameraImg), 150);
                }
            break;
            case REQUEST_CROP_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Because cropImage sets return-data to true, the crop activity returns the
                    // bitmap in the "data" extra.
                    Bitmap squareBitmap = data.getParcelableExtra("data");
                    File cropFile = new File(Environment.getExternalStorageDirectory(), "ky_avatar.jpg");
                    // stays null when the cropped image could not be written
                    File uploadFile = null;
                    FileOutputStream fStream = null;
                    try {
                        fStream = new FileOutputStream(cropFile);
                        // PNG is lossless, so Bitmap.compress ignores the quality value of 65.
                        squareBitmap.compress(Bitmap.CompressFormat.PNG, 65, fStream);
                        // Set only after compress returns, so a FileNotFoundException leaves it
                        // null and the upload is skipped.
                        uploadFile = cropFile;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the stream is released whether or not opening or
                        // writing succeeded.
                        if (fStream != null) {
                            try {
                                fStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (uploadFile != null) {
                        uploadAvatar(uploadFile);
                    }
                }
            break;
        }
    }

    /**
     * Asks the crop activity for a 1:1 region scaled to targetSize on both sides. With 150, the
     * result is a 150x150 bitmap returned inside the result intent rather than as a file.
     */
    private void cropImage(Uri uri, int targetSize) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", targetSize);
        cropIntent.putExtra("outputY", targetSize);
        cropIntent.putExtra("return-data", true);
        startActivityForResult(cropIntent, REQUEST_CROP_IMAGE);
    }
}
