package com.jalnotra.appmodule.http.api;

import com.jalnotra.appmodule.http.bean.income.JSONIncome;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** The user's income records. */
public interface RemoteApi {
    @FormUrlEncoded
    @POST("index/all_incoming")
    Observable<JSONIncome> getAllIncome(@Field("userid") String userId, @Field("token") String token);

    @FormUrlEncoded
    @POST("index/incoming_because_otherone")
    Observable<JSONIncome> getInvitationIncome(@Field("userid") String userId, @Field("token") String token);

    @FormUrlEncoded
    @POST("index/incoming_because_recharge")
    Observable<JSONIncome> getRechargeIncome(@Field("userid") String userId, @Field("token") String token);
}
