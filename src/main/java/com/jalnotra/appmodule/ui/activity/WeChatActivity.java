/*
 * Screen where a signed-in user redeems an exchange code and saves the displayed QR code image to
 * external storage. onCreateActvity binds the layout, attaches a text watcher that cuts pasted
 * input down to a 10-character code, and wires two buttons. The exchange button builds a parameter
 * map from the user session, signs it, and sends it through the API on an IO thread, with the
 * reply handled on the main thread. One shared LoadingDialog is shown before the request and
 * dismissed by either callback. The save button writes the QR view's rendering to a PNG file and
 * registers it with the media store.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.WeChatBinding;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.jalnotra.appmodule.util.ParamSigner;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WeChatActivity extends AppMaterialActivity<WeChatBinding> {

    /**
     * A single dialog instance is reused for every request: submitExchangeCode shows it, and both
     * the success and the error callbacks dismiss it.
     */
    private LoadingDialog dialog = new LoadingDialog();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_wechat);
        watchCodeInput();
        ui.exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitExchangeCode();
            }
        });
        ui.saveQrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveQrCode();
            }
        });
    }

    private void saveQrCode() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Bitmap bitMap = Bitmap.createBitmap(display.getWidth(), display.getHeight(),
                Bitmap.Config.RGB_565);
        View content = ui.qrCodeView;
        // With the drawing cache enabled, getDrawingCache returns a bitmap of the view's current
        // rendering, and that bitmap is what gets compressed below.
        content.setDrawingCacheEnabled(true);
        bitMap = content.getDrawingCache();
        String sdCardPath = getSdCardPath();
        // When storage is not mounted the method returns without writing anything or showing a
        // toast.
        if (sdCardPath == null) {
            return;   // no SD card to save to
        }
        String filePath = sdCardPath + "/starpark/screen";
        try {
            File folderFile = new File(filePath);
            String fileName = "/qrcode.png";   //生成的二维码的名字
            filePath = filePath + fileName;
            File file = new File(filePath);
            // The folder is created before the file because createNewFile fails if the parent
            // directory does not exist.
            if (!folderFile.exists()) {
                folderFile.mkdirs();
            }
            // An existing qrcode.png is reused, and FileOutputStream truncates it, so each save
            // overwrites the previous image.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            if (null != fileOutputStream) {
                // PNG is lossless, so the encoder ignores the quality value of 90.
                bitMap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            // insertImage adds a copy to the device's image gallery, and the broadcast asks the
            // media scanner to index the file at its own path as well.
            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), filePath, "星河乐园", "星河乐园微信公众号二维码");
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastBuilder.make(getActivity(), "二维码保存成功!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitExchangeCode() {
        String inviteCode = ui.codeInput.getText().toString().trim();
        // The input is trimmed first, so text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(inviteCode)) {
            ToastBuilder.make(getActivity(), "请输入兑换码!", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("userid", UserSession.get(this).getUserId());
            mapParams.put("appId", "0");
            mapParams.put("sessionid", UserSession.get(this).getSessionId());
            mapParams.put("name", inviteCode);

            // Every field is put into the map before signing, and the map returned by ParamSigner
            // is the one sent.
            Map<String, String> signedParams = ParamSigner.sign(mapParams);

            // The dialog is shown before the request is subscribed, and every callback path below
            // dismisses it.
            dialog.show(this);

            ((ApiService) RetrofitClient.create(ApiService.class).getService()).exchangeCode(signedParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleExchangeResult((JSONBase) o);
                        }

                        public void handleExchangeResult(JSONBase stResult) {
                            // A null reply shows no toast, but the dialog is still dismissed after
                            // this block.
                            if (stResult != null) {
                                if (stResult.getResult() == 0) {
                                    ToastBuilder.make(getApplicationContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                                } else if (stResult.getResult() == 1037) {
                                    // Result 1037 takes the login-expired path: the logged-in flag
                                    // is cleared, a toast is shown, and LoginActivity is opened.
                                    UserSession.get(getApplicationContext()).setLoggedIn(false);
                                    ToastBuilder.make(getApplicationContext(), "登录失效").show();
                                    new Navigator().start(WeChatActivity.this, LoginActivity.class);
                                } else {
                                    // Any other non-zero result shows the error text carried in
                                    // the reply.
                                    ToastBuilder.make(getApplicationContext(), stResult.getError()).show();
                                }
                            }
                            dialog.dismiss();
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleExchangeError((Throwable) o);
                        }

                        // Network and conversion failures land here rather than in the result
                        // callback.
                        public void handleExchangeError(Throwable ex) {
                            ToastBuilder.make(getApplicationContext(), "兑换失败").show();
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void watchCodeInput() {
        ui.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: "12 AB34CD56EF x" trims to 15 characters, the first letter is at index
                // 3, substring(3,13) gives "AB34CD56EF", and since all ten characters are
                // alphanumeric the field is replaced with that code.
                String str = editable.toString().trim();
                if (str.length() > 10) {
                    char[] temp = str.toCharArray();
                    // If no letter is found, flag stays 0 and the window starts at the beginning
                    // of the text.
                    int flag = 0;
                    for (int i = 0; i < str.length(); i++) {
                        if (isLetter(temp[i])) {
                            flag = i;
                            break;
                        }
                    }
                    // substring throws when fewer than 10 characters follow flag. For example,
                    // "12345678901A" has length 12 and flag 11, and the exception is swallowed so
                    // the text stays as typed.
                    try {
                        String result = str.substring(flag, flag + 10);
                        char[] temp1 = result.toCharArray();
                        boolean isSuc = true;
                        // A single character that is not a letter or digit leaves the field
                        // unchanged.
                        for (int j = 0; j < result.length(); j++) {
                            if (!isLetterOrDigit(temp1[j])) {
                                isSuc = false;
                            }
                        }
                        if (isSuc) {
                            // setText fires afterTextChanged again, but the new text is exactly 10
                            // characters and fails the length check, so the watcher does not loop.
                            ui.codeInput.setText(result);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    private boolean isLetter(char c) {
        // Only ASCII letters match, unlike Character.isLetter, which also accepts other scripts.
        return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
    }

    /**
     * 判断是 英文 或者是 数字
     */
    private boolean isLetterOrDigit(char c) {
        return isLetter(c) || (c >= '0' && c <= '9') ? true : false;
    }

    private String getSdCardPath() {
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        // A null return tells saveQrCode that there is nowhere to write.
        return sdCardExist ? Environment.getExternalStorageDirectory().toString() : null;
    }
}
