package com.jalnotra.appmodule.http.api;

import com.jalnotra.appmodule.http.bean.gamegifts.JSONGameGifts;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** The gift packs of one game. */
public interface GiftApi {
    @FormUrlEncoded
    @POST("game/game_gift_packs")
    Observable<JSONGameGifts> getGifts(@Field("appid") String appId);
}
