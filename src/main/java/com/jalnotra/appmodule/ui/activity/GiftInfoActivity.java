/*
 * Shows the details of one gift pack and lets a logged-in user claim it. The gift id and icon
 * arrive as intent extras, and loadGiftInfo fetches the details. Both success and failure end in
 * onGiftInfoResult, which copies the data into a GiftInfoModel bound to the layout. A claim starts
 * from GiftClaimLauncher.claim and sends a signed request carrying the session and the same
 * giftId. onClaimResult then shows the returned card number, sends the user to login, or shows a
 * failure toast. Both requests are bound to the activity's DESTROY event and deliver their results
 * on the main thread.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.GiftInfoBinding;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.gamegifts.GiftsData;
import com.jalnotra.appmodule.http.bean.giftinfo.JSONGiftCard;
import com.jalnotra.appmodule.http.bean.giftinfo.JSONGiftInfo;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.ui.dialog.CardDialog;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.trello.rxlifecycle.android.ActivityEvent;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.widget.ToastBuilder;

import java.util.HashMap;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiftInfoActivity extends AppMaterialActivity<GiftInfoBinding> {
    /**
     * Assigned only when a load succeeds, from the response's data object.
     */
    private GiftsData giftData;
    private String giftId;
    private String icon;
    /**
     * One model instance is reused across loads. Its setters raise no change events, so it is
     * handed to the binding only after every field is filled.
     */
    private GiftInfoModel model = new GiftInfoModel();
    private LoadingDialog loadingDialog;
    /**
     * Created on the first successful claim and reused for later ones.
     */
    private CardDialog cardDialog;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_gift_info);
        initViews();
    }

    private void initViews(){
        // Read once here. giftId is reused by loadGiftInfo on every retry and by claimGift.
        giftId = getIntent().getStringExtra("IntentGiftId");
        icon = getIntent().getStringExtra("IntentIcon");
        // Tapping the status area runs the load again, so a failed load can be retried without
        // leaving the screen.
        ui.statusLayout.setOnClickListener(this::onRetryClick);
        loadGiftInfo();
    }

    private void onRetryClick(View view) {
        loadGiftInfo();
    }

    private void loadGiftInfo(){
        // Status 0 is set before each request. onGiftInfoResult later replaces it with 3 on
        // success or 2 on failure.
        ui.statusLayout.setStatus(0);

        ((ApiService) RetrofitClient.of(ApiService.class).getService()).getGiftInfo(giftId)
                .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {}).subscribe(this::onGiftInfoSuccess, this::onGiftInfoError);
    }

    private void onGiftInfoSuccess(JSONGiftInfo jsonGiftInfo) {
        onGiftInfoResult(jsonGiftInfo, null);
    }

    /**
     * Failures go into the same handler as successes with a null payload, so network errors and
     * rejected responses take one path.
     */
    final void onGiftInfoError(Throwable e) {
        onGiftInfoResult((JSONGiftInfo) null, e);
    }

    private void onGiftInfoResult(JSONGiftInfo jsonGiftInfo, Throwable e) {
        // Success needs all three: a payload, result code 0 and non-null data. For example, result
        // 0 with null data still takes the failure branch. The error object is not inspected here.
        if(jsonGiftInfo!=null &&jsonGiftInfo.getResult()==0&&null!=jsonGiftInfo.getData()){
            ui.statusLayout.setStatus(3);
            giftData = jsonGiftInfo.getData();
            // giftId and icon come from the intent; every other field comes from the response
            // data.
            model.setGiftId(giftId);
            model.setIcon(icon);
            model.setName(giftData.getName());
            model.setSurplus(giftData.getSurplus());
            model.setValidEndTime(giftData.getValidendtime());
            model.setContent(giftData.getContent());
            model.setMethod(giftData.getMethod());
            model.setLimit(giftData.getLimit());
            // The model is set last so the binding reads every value at once, since the setters
            // above do not notify.
            ui.setModel(model);
        }else{
            ui.statusLayout.setStatus(2);
        }
    }

    public class GiftInfoModel extends BaseObservable {
        private String icon;
        private String name;
        private String surplus;
        private String validEndTime;
        private String content;
        private String method;
        private String limit;
        private String giftId;

        @Bindable
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Bindable
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Bindable
        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
        }

        @Bindable
        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        @Bindable
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Bindable
        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        @Bindable
        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }
    }

    /**
     * Static entry point for starting a claim from code that only has a Context. Any context that
     * is not a GiftInfoActivity is ignored without error.
     */
    public static class GiftClaimLauncher{
        public static void claim(Context context){
            if(context instanceof GiftInfoActivity){
                ((GiftInfoActivity)context).claimGift();
            }
        }
    }

    /**
     * 领取礼包
     */
    private void claimGift(){
        // When the user is not logged in, no request is sent. LoginActivity opens instead, and
        // nothing resumes the claim afterwards.
        if(UserSession.get(this).isLoggedIn()){
            // The loading dialog is created lazily here, which is what keeps it non-null when
            // onClaimResult dismisses it.
            if(loadingDialog==null){
                loadingDialog = new LoadingDialog();
            }
            loadingDialog.show(this,"与服务器通信中",false);
            String userId = UserSession.get(this).getUserId();
            String sessionId = UserSession.get(this).getSessionId();

            Map<String,String> requestMap = new HashMap<String, String>();
            requestMap.put("userid",userId);
            requestMap.put("sessionid",sessionId);
            requestMap.put("gift_pack_id",giftId);
            // The map returned by the signer, not the original one, is what gets sent.
            requestMap = ParamSigner.sign(requestMap);
            ((ApiService) RetrofitClient.of(ApiService.class).getService()).claimGift(requestMap)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> {}).subscribe(this::onClaimSuccess, this::onClaimError);
        }else{
            new Navigator().open(this, LoginActivity.class);
        }
    }

    private void onClaimSuccess(JSONGiftCard jsonGiftCard) {
        onClaimResult(jsonGiftCard, null);
    }

    private void onClaimError(Throwable e) {
        onClaimResult((JSONGiftCard) null, e);
    }

    private void onClaimResult(JSONGiftCard jsonGiftCard, Throwable e) {
        // Dismissed first so the dialog closes on every outcome, including errors.
        loadingDialog.dismiss();
        if(jsonGiftCard!=null && jsonGiftCard.getResult()==0 &&jsonGiftCard.getData()!=null){
            if(cardDialog==null){
                cardDialog = new CardDialog();
            }
            cardDialog.show(GiftInfoActivity.this,jsonGiftCard.getData().getCardNo());
        }else if(jsonGiftCard!=null && jsonGiftCard.getResult()==1037){
            UserSession.get(GiftInfoActivity.this).setLoggedIn(false);
            ToastBuilder.make(GiftInfoActivity.this, "登录失效").show();
            new Navigator().open(GiftInfoActivity.this, LoginActivity.class);
        }else{
            ToastBuilder.make(GiftInfoActivity.this,"领取礼包失败").show();
        }
    }
}
