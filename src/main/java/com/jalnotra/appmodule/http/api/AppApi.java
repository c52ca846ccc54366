package com.jalnotra.appmodule.http.api;

import java.util.Map;

import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.aoth.JSONAoth;
import com.jalnotra.appmodule.http.bean.feedback.JSONFeedback;
import com.jalnotra.appmodule.http.bean.gamegifts.JSONGameGifts;
import com.jalnotra.appmodule.http.bean.giftinfo.JSONGiftCard;
import com.jalnotra.appmodule.http.bean.giftinfo.JSONGiftInfo;
import com.jalnotra.appmodule.http.bean.giftlist.JSONSearchGift;
import com.jalnotra.appmodule.http.bean.pay.JSONPay;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** Account, gift, feedback and payment endpoints of the older version's server. */
public interface AppApi {
    @FormUrlEncoded
    @POST("index/shell_bind_oauth")
    Observable<JSONBase> bindAoth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_oauth_state")
    Observable<JSONAoth> getAothState(@Field("userid") String userId, @Field("sessionid") String sessionId);

    @FormUrlEncoded
    @POST("index/shell_exchange_code")
    Observable<JSONBase> exchangeCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("index/shell_get_one_card")
    Observable<JSONGiftCard> claimGift(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/gift_pack_info")
    Observable<JSONGiftInfo> getGiftInfo(@Field("id") String giftId);

    @FormUrlEncoded
    @POST("game/game_gift_packs")
    Observable<JSONGameGifts> getGameGifts(@Field("appid") String appId);

    @FormUrlEncoded
    @POST("game/search_libao")
    Observable<JSONSearchGift> searchGifts(@Field("name") String name, @Field("page") String page);

    @FormUrlEncoded
    @POST("index/feedback_list")
    Observable<JSONFeedback> getFeedbackList(@Field("userid") String account, @Field("token") String token);

    @FormUrlEncoded
    @POST("index/feedback")
    Observable<JSONBase> submitFeedback(@Field("content") String content, @Field("userid") String userId, @Field("token") String token);

    @FormUrlEncoded
    @POST("index/pay_order")
    Observable<JSONPay> payOrder(@FieldMap Map<String, String> params);
}
